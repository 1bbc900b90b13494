/*
 * Holds the single shared IvwManager, created when this class loads.
 */
package app.config2;

/**
 * IVW 唤醒词管理器单例。
 */
public abstract class IvwManagerHolder {

    public static final IvwManager manager = new IvwManager();
}
