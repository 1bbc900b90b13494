package app.analytics;

/**
 * The config handler the ready config is sent to (a).
 */
public final class h {
    public static final Object a = new Object();
}
