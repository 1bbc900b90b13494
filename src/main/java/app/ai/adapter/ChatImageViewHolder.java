package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chat.ChatImageBinding;

/**
 * Holds the image bubble of the AI drawing list. The constructor leaves binding null until it is assigned.
 */
public final class ChatImageViewHolder extends RecyclerView.ViewHolder {
    public ChatImageBinding binding;

    public ChatImageViewHolder(View view) {
        super(view);
    }
}
