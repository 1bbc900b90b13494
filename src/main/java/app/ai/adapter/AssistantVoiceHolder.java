package app.ai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ModuleHolder;

/**
 * Holds the assistant's spoken answer row (item_ai_chat_b), fixed at construction; its root is the row's view.
 */
public final class AssistantVoiceHolder extends RecyclerView.ViewHolder {
    public final ModuleHolder binding;

    public AssistantVoiceHolder(ModuleHolder binding) {
        super((android.view.View) binding.primary);
        this.binding = binding;
    }
}
