package v1;

import java.util.WeakHashMap;

/**
 * The views whose insets listeners are set (viewMap).
 */
public final class AsrCallbackAdapter {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
