package app.ai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemAiChatBinding;

/**
 * Holds the assistant's text answer row, fixed at construction; its root is the row's view.
 */
public final class AssistantTextHolder extends RecyclerView.ViewHolder {
    public final ItemAiChatBinding binding;

    public AssistantTextHolder(ItemAiChatBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
