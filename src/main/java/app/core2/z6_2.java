/*
 * Each method parses the text with the effect's own Settings constructor, then applies it with
 * setProperties. Malformed text, or text from another effect type, throws IllegalArgumentException
 * before the effect is touched.
 */
package app.core2;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;

/** Restores a sound effect from the settings text its getProperties() gave. */
public final class z6_2 {
    private z6_2() {
    }

    public static void a(BassBoost effect, String settings) {
        effect.setProperties(new BassBoost.Settings(settings));
    }

    public static void b(Equalizer effect, String settings) {
        effect.setProperties(new Equalizer.Settings(settings));
    }

    public static void c(Virtualizer effect, String settings) {
        effect.setProperties(new Virtualizer.Settings(settings));
    }
}
