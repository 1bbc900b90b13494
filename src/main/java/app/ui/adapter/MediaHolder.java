package app.ui.adapter;

import android.support.v4.media.session.q_2;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder whose media field stays null until a caller assigns it.
 */
public final class MediaHolder extends RecyclerView.ViewHolder {
    public q_2 media;

    public MediaHolder(View view) {
        super(view);
    }
}
