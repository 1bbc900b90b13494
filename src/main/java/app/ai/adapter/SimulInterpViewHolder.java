/*
 * Row holder for simultaneous-interpretation items; the adapter stores its three-text-view binding
 * in binding.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.EditViews;

public final class SimulInterpViewHolder extends RecyclerView.ViewHolder {
    public EditViews binding;

    public SimulInterpViewHolder(View view) {
        super(view);
    }
}
