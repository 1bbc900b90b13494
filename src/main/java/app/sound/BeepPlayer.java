package app.sound;

import android.media.MediaPlayer;

/** The beep played when a code is recognised, when enabled and loaded. */
public final class BeepPlayer {
    public boolean enabled;
    public MediaPlayer player;
}
