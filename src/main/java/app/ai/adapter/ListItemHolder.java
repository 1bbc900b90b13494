/*
 * Holds an EditViews binding given at construction, using its root ConstraintLayout as the row
 * view. The field is final.
 */
package app.ai.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.EditViews;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final EditViews binding;

    public ListItemHolder(EditViews editViews) {
        super((ConstraintLayout) editViews.root);
        this.binding = editViews;
    }
}
