package app.util3;

import android.media.MediaPlayer;

/**
 * Marks the controller's source prepared, applies the seek asked for before preparation and
 * starts playback when a start was deferred.
 */
public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerController controller;

    public MediaPlayerPreparedListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlayerController c = controller;
        if (c.released) {
            return;
        }
        c.prepared = true;
        if (c.pendingSeekMs >= 0) {
            c.seekTo(c.pendingSeekMs);
        } else if (c.pendingSeekPercent >= 0) {
            c.seekToPercent(c.pendingSeekPercent);
        }
        c.pendingSeekMs = -1;
        c.pendingSeekPercent = -1;
        if (c.listener != null) {
            c.listener.onPrepared();
        }
        if (c.startPending) {
            c.start();
        }
    }
}
