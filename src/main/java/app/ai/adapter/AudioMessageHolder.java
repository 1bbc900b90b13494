package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.feature.db.ChannelModel;

/**
 * Holds a ChannelModel as its binding, which stays null until assigned after construction.
 */
public final class AudioMessageHolder extends RecyclerView.ViewHolder {
    public ChannelModel binding;

    public AudioMessageHolder(View view) {
        super(view);
    }
}
