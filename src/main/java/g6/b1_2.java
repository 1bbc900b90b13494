package g6;

import android.media.MediaPlayer;

/** The media player: R() the track's duration in ms, x its audio session id. */
public final class b1_2 {
    public final MediaPlayer player;
    public final int x;

    public b1_2(MediaPlayer player) {
        this.player = player;
        this.x = player.getAudioSessionId();
    }

    public long R() {
        return player.getDuration();
    }
}
