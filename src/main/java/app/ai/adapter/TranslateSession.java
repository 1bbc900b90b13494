package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemChatBinding;

/**
 * Holds a conversation row with the AI avatar. The constructor leaves binding null until it is assigned.
 */
public final class TranslateSession extends RecyclerView.ViewHolder {
    public ItemChatBinding binding;

    public TranslateSession(View view) {
        super(view);
    }
}
