/*
 * Holds a ChatBinding given at construction, using the binding's root ConstraintLayout as the row
 * view. The binding field is final.
 */
package app.ai.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ChatBinding;

public final class ImageChatHolder extends RecyclerView.ViewHolder {
    public final ChatBinding binding;

    public ImageChatHolder(ChatBinding chatBinding) {
        super((ConstraintLayout) chatBinding.root);
        this.binding = chatBinding;
    }
}
