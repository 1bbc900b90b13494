/*
 * Holds the inflated AI message binding for one row; the adapter sets binding after construction.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AiMessageBinding;

public final class AiMessageViewHolder extends RecyclerView.ViewHolder {
    public AiMessageBinding binding;

    public AiMessageViewHolder(View view) {
        super(view);
    }
}
