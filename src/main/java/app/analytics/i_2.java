package app.analytics;

/**
 * The name of the online config (c).
 */
public final class i_2 {
    public static final String c = "umeng_online_config";
}
