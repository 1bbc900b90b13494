/*
 * A RecyclerView view holder carrying a ChannelModel in its public channel field, which the
 * constructor leaves unset.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ai.feature.db.ChannelModel;

public final class ChannelHolder extends RecyclerView.ViewHolder {
    public ChannelModel channel;

    public ChannelHolder(View view) {
        super(view);
    }
}
