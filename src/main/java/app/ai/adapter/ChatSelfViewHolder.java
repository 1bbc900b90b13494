/*
 * Row holder for role-B chat rows in the bubble layout; binding is filled after construction.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemChatBinding;

public final class ChatSelfViewHolder extends RecyclerView.ViewHolder {
    public ItemChatBinding binding;

    public ChatSelfViewHolder(View view) {
        super(view);
    }
}
