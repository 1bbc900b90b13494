/*
 * Wraps a single MediaPlayer that is reused for every track. Its callbacks and prepare report
 * state to an optional listener. Any I/O or runtime failure reaches the listener as a type-0
 * RecognizingListener.
 */
package g6;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The player engine on Android's MediaPlayer: prepare(url) loads a track and starts it when ready,
 * telling the listener 2 while it buffers, 3 once playing, 4 at the end and 1 when stopped.
 */
public final class PlayerEngine {
    public final MediaPlayer player = new MediaPlayer();
    public PlayerEventListener listener;

    public PlayerEngine() {
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            notifyState(3);
        });
        player.setOnCompletionListener(mp -> notifyState(4));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener; no state 4 follows an error.
        player.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onPlayerError(new RecognizingListener(0, new IOException("MediaPlayer error " + what + "/" + extra)));
            }
            return true;
        });
    }

    public void prepare(String url) {
        try {
            // Reset returns the player to idle, which makes setDataSource legal again after an
            // earlier track.
            player.reset();
            player.setDataSource(url);
            // Buffering is reported before prepareAsync starts, so state 2 reaches the listener
            // before 3.
            notifyState(2);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onPlayerError(new RecognizingListener(0, e));
            }
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void notifyState(int state) {
        if (listener != null) {
            listener.onPlayerStateChanged(state, true);
        }
    }
}
