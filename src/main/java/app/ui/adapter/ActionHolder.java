/*
 * A RecyclerView view holder carrying a swipe item binding in its public action field, which the
 * constructor leaves unset.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.devicelist.binding.SwipeItemBinding;

public final class ActionHolder extends RecyclerView.ViewHolder {
    public SwipeItemBinding action;

    public ActionHolder(View view) {
        super(view);
    }
}
