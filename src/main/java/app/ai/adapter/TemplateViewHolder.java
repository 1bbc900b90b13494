package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AiMessageBinding;

/**
 * Holds a summary template choice row. The constructor leaves binding null until it is assigned.
 */
public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public AiMessageBinding binding;

    public TemplateViewHolder(View view) {
        super(view);
    }
}
