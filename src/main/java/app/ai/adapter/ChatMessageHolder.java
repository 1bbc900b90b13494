/*
 * Row holder for a ModuleHolder binding, which MultiTypeChatAdapter sets right after constructing
 * the holder.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ModuleHolder;

public final class ChatMessageHolder extends RecyclerView.ViewHolder {
    public ModuleHolder binding;

    public ChatMessageHolder(View view) {
        super(view);
    }
}
