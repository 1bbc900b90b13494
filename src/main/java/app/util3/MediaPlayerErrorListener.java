package app.util3;

import android.media.MediaPlayer;

import app.task.DispatchTask;

/**
 * A player error drops the prepared state and prepares the same source again on the worker
 * (DispatchTask kind 11), keeping a deferred start.
 */
public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerController controller;

    public MediaPlayerErrorListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerController c = controller;
        FileLogger.logError("MediaPlayerUtil", "onError what=" + what + " extra=" + extra);
        c.prepared = false;
        c.handler.removeCallbacks(c.progressTicker);
        if (!c.released && c.dataSource != null) {
            c.worker.execute(new DispatchTask(11, c));
        }
        return true;
    }
}
