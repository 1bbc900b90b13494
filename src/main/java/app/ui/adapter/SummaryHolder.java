package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.EditViews;

/**
 * A RecyclerView view holder carrying an EditViews instance in its public summary field, which the
 * constructor leaves unset.
 */
public final class SummaryHolder extends RecyclerView.ViewHolder {
    public EditViews summary;

    public SummaryHolder(View view) {
        super(view);
    }
}
