package app.eq;

import java.util.Locale;

import app.core2.UserIdProvider;

/** The EQ presets' gains and bands, and the values the account requests carry. */
public final class AppInfoUtils {
    /** The ten bands, in Hz, from the lowest slider to the highest. */
    public static final int[] frequencies = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /** The same bands, as the EQ screen names them when it saves a custom curve. */
    public static final int[] bandIds = frequencies;

    /** Gains in dB (-10 to 10) of each preset, one per band. */
    public static final byte[] EQ_OFF = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final byte[] EQ_JAZZ = {4, 3, 1, 2, -2, -2, 0, 1, 3, 4};
    public static final byte[] EQ_FASHION = {-1, 2, 4, 5, 3, 0, -1, -1, -1, -1};
    public static final byte[] EQ_HILLBILLY = {3, 2, 1, 0, -1, 0, 2, 3, 3, 3};
    public static final byte[] EQ_CLASSICAL = {5, 4, 3, 2, -1, -1, 0, 2, 3, 4};
    public static final byte[] EQ_SLOW_SONG = {3, 2, 1, 0, -1, -1, 0, 1, 2, 3};
    /** The same presets under the names the SPP EQ model reads (1 to 5 in EqMode order). */
    public static final byte[] EQ_DEFAULT = EQ_OFF;
    public static final byte[] EQ_PRESET_1 = EQ_JAZZ;
    public static final byte[] EQ_PRESET_2 = EQ_FASHION;
    public static final byte[] EQ_PRESET_3 = EQ_HILLBILLY;
    public static final byte[] EQ_PRESET_4 = EQ_CLASSICAL;
    public static final byte[] EQ_PRESET_5 = EQ_SLOW_SONG;
    public static final float[] EQ_OFF_VALUES = new float[EQ_OFF.length];

    /** The EQ type of a setting read from the SPP earbuds. */
    public static final int DEFAULT_TYPE = 0;

    /** What scanning for earbuds needs: Android 12 and later (API above 30), then older releases. */
    public static final String[] permissionsAbove30 = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};
    public static final String[] permissionsLegacy = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    private AppInfoUtils() {
    }

    /** The language number the account server takes: 1 for Chinese, 2 for any other. */
    public static int getLanguageType(Locale locale) {
        return UserIdProvider.resolve(locale.getLanguage());
    }

    /** The preference key under which the EQ mode last used with one pair of earbuds is kept. */
    public static String getPrefKey(String mac) {
        return "eq_index_" + mac;
    }

    public static String eqIndexKey(String mac) {
        return getPrefKey(mac);
    }
}
