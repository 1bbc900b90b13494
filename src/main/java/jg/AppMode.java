package jg;

/**
 * The recognition modes that AppConfig.mode may hold for the cloud language lists. The code gives
 * no values; these are plain distinct ones, apart from AppConstants' device and region modes.
 */
public final class AppMode {
    public static final int EXTENDED_MODE = 10;
    public static final int IFLYREC_MODE = 11;
    public static final int LIVE_MODE = 12;
    public static final int CLOUD_MODE = 13;
    public static final int ONLINE_MODE = 14;

    private AppMode() {
    }
}
