/*
 * Row holder for SelectionAdapter view type 0; the adapter assigns binding right after
 * construction.
 */
package app.dialog;

import android.view.View;

import ai.feature.db.CallTransDao;

import androidx.recyclerview.widget.RecyclerView;

public final class FunctionViewHolder extends RecyclerView.ViewHolder {

    public CallTransDao binding;

    public FunctionViewHolder(View itemView) {
        super(itemView);
    }
}
