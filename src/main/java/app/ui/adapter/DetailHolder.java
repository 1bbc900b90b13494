/*
 * A RecyclerView view holder carrying a ViewModelFactory in its public detail field, which the
 * constructor leaves unset.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.feature.db.ViewModelFactory;

public final class DetailHolder extends RecyclerView.ViewHolder {
    public ViewModelFactory detail;

    public DetailHolder(View view) {
        super(view);
    }
}
