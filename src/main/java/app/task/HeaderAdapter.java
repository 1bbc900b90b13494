/*
 * Adapter whose only item is one fixed header view, or which has no item while visible is false.
 * Any caller that flips visible must also send the matching insert or remove notice for position
 * 0, as the language filter does.
 */
package app.task;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;

public final class HeaderAdapter extends RecyclerView.Adapter {
    public boolean visible = true;
    public final View headerView;

    /**
     * There is nothing to bind, because the header view carries its own content.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    public HeaderAdapter(View headerView) {
        this.headerView = headerView;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the header spans the list's
        // width.
        headerView.setLayoutParams(new LayoutParams(-1, -2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.headerView;
        // The same view instance is reused for every holder, and a view can have only one parent,
        // so it is first detached from any old parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new ItemViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.visible ? 1 : 0;
    }
}
