package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemAiChatBinding;

/**
 * Holds the text bubble of the AI drawing list. The constructor leaves binding null until it is assigned.
 */
public final class ChatTextViewHolder extends RecyclerView.ViewHolder {
    public ItemAiChatBinding binding;

    public ChatTextViewHolder(View view) {
        super(view);
    }
}
