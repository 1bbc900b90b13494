/*
 * Row holder for chat rows of any role other than B; binding is filled after construction.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemChatBinding;

public final class ChatOtherViewHolder extends RecyclerView.ViewHolder {
    public ItemChatBinding binding;

    public ChatOtherViewHolder(View view) {
        super(view);
    }
}
