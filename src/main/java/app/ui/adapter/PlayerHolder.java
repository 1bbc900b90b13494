package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.feature.db.FeatureRecordHolder;

/**
 * A RecyclerView view holder carrying a FeatureRecordHolder in its public player field, which the
 * constructor leaves unset.
 */
public final class PlayerHolder extends RecyclerView.ViewHolder {
    public FeatureRecordHolder player;

    public PlayerHolder(View view) {
        super(view);
    }
}
