package ee;

import android.content.Context;
import android.content.SharedPreferences;

import si.c_2;
import td.StarrySkyHolder;

/**
 * The player's settings, kept in the app's "StarrySky" preferences and read through INSTANCE.
 * properties names them: [1] the repeat mode (JSON text), [2] whether sound effects are on, [3]
 * whether the effects' settings are kept, [4] to [6] the equalizer, bass boost and virtualizer
 * settings; each has the Pref of its name. Before the application is set, reads give the
 * defaults and writes are dropped.
 */
public final class PlayerSettings {
    public static final PlayerSettings INSTANCE = new PlayerSettings();
    public static final c_2[] properties = {new c_2("notificationEnabled"), new c_2("repeatMode"), new c_2("effectSwitch"),
            new c_2("effectConfigSave"), new c_2("equalizerSetting"), new c_2("bassBoostSetting"),
            new c_2("virtualizerSetting")};
    public static final Pref repeatMode = new Pref("");
    public static final Pref effectSwitch = new Pref(Boolean.FALSE);
    public static final Pref effectConfigSave = new Pref(Boolean.FALSE);
    public static final Pref equalizerSetting = new Pref("");
    public static final Pref bassBoostSetting = new Pref("");
    public static final Pref virtualizerSetting = new Pref("");

    private PlayerSettings() {
    }

    SharedPreferences preferences() {
        Context app = StarrySkyHolder.application;
        return app == null ? null : app.getSharedPreferences("StarrySky", Context.MODE_PRIVATE);
    }

    /** One setting of type Boolean or String, with its default. */
    public static final class Pref {
        private final Object defaultValue;

        Pref(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The switch's value. */
        public Object switchValue(PlayerSettings settings, c_2 property) {
            SharedPreferences prefs = settings.preferences();
            return prefs == null ? defaultValue : prefs.getBoolean(property.name, (Boolean) defaultValue);
        }

        /** The text's value. */
        public Object textValue(PlayerSettings settings, c_2 property) {
            SharedPreferences prefs = settings.preferences();
            return prefs == null ? defaultValue : prefs.getString(property.name, (String) defaultValue);
        }

        public void setValue(PlayerSettings settings, c_2 property, Object value) {
            SharedPreferences prefs = settings.preferences();
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(property.name, (Boolean) value);
            } else {
                editor.putString(property.name, String.valueOf(value));
            }
            editor.apply();
        }
    }
}
