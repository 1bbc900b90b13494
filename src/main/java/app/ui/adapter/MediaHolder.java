package app.ui.adapter;

import ai.feature.db.ChannelModel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView view holder carrying a ChannelModel in its public media field, which the
 * constructor leaves unset.
 */
public final class MediaHolder extends RecyclerView.ViewHolder {
    public ChannelModel media;

    public MediaHolder(View view) {
        super(view);
    }
}
