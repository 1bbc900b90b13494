package analytics.prefs;

/**
 * The preferences file of the analytics silent mode: "lastReqTime" (last heartbeat the server
 * accepted) and "clean".
 */
public final class SilentModePrefs {

    public static final String PREFS_NAME = "analytics_silent_mode";

    private SilentModePrefs() {
    }
}
