package core;

/**
 * Holds the one HelperManager.
 */
public final class HelperManagerHolder {
    public static final HelperManager INSTANCE = new HelperManager();
}
