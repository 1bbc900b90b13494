/*
 * A RecyclerView view holder carrying a MultiRoleHolder in its public content field, which the
 * constructor leaves unset.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiRoleHolder;

public final class ContentHolder extends RecyclerView.ViewHolder {
    public MultiRoleHolder content;

    public ContentHolder(View view) {
        super(view);
    }
}
