package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.EditViews;

/**
 * Holds the user's row of the image understanding chat. The constructor leaves binding null until it is assigned.
 */
public final class EditViewsHolder extends RecyclerView.ViewHolder {
    public EditViews binding;

    public EditViewsHolder(View view) {
        super(view);
    }
}
