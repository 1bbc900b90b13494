/*
 * Row holder for an ItemChatBinding, which the constructor leaves null for later assignment.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemChatBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public ItemChatBinding binding;

    public TextItemHolder(View view) {
        super(view);
    }
}
