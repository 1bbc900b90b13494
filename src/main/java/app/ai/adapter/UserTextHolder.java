/*
 * Row holder for an ItemAiChatBinding, which MultiTypeChatAdapter assigns right after constructing
 * it.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemAiChatBinding;

public final class UserTextHolder extends RecyclerView.ViewHolder {
    public ItemAiChatBinding binding;

    public UserTextHolder(View view) {
        super(view);
    }
}
