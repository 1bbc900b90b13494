/*
 * Row holder for an AiMessageBinding, which the constructor leaves null until something assigns
 * it.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AiMessageBinding;

public final class HeaderItemHolder extends RecyclerView.ViewHolder {
    public AiMessageBinding binding;

    public HeaderItemHolder(View view) {
        super(view);
    }
}
