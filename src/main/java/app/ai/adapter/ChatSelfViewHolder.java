package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.e2_2;

import ui.binding.ItemChatBinding;

public final class ChatSelfViewHolder extends e2_2 {
    /**
     * Public and unset by the constructor; TranslationListAdapter.onCreateViewHolder assigns it
     * for row type 2.
     */
    public ItemChatBinding binding;

    public ChatSelfViewHolder(View view) {
        super(view);
    }
}
