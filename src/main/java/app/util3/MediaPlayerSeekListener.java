/*
 * Passes a finished MediaPlayer seek on to the controller's listener.
 */
package app.util3;

import android.media.MediaPlayer;

/** Tells the controller's listener that a seek finished. */
public final class MediaPlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final PlayerController controller;

    public MediaPlayerSeekListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        PlaybackListener listener = controller.listener;
        // The listener is read once into a local, so the null check and the call use the same one;
        // a released controller reports nothing.
        if (listener != null && !controller.released) {
            listener.onSeekComplete();
        }
    }
}
