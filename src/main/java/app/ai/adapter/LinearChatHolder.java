/*
 * Holds a ModuleHolder given at construction; its primary view, cast to LinearLayout, becomes the
 * row view.
 */
package app.ai.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ModuleHolder;

public final class LinearChatHolder extends RecyclerView.ViewHolder {
    public final ModuleHolder binding;

    public LinearChatHolder(ModuleHolder moduleHolder) {
        super((LinearLayout) moduleHolder.primary);
        this.binding = moduleHolder;
    }
}
