package td;

import app.audio.player.SoundEffectSettings;

/** The player's shared sound-effect settings (m). */
public final class d_2 {
    public static final SoundEffectSettings m = new SoundEffectSettings();

    private d_2() {
    }
}
