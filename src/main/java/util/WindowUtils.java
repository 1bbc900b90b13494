package util;

import android.view.Window;

import app.core2.StatusBarUtil;

/** Window set-up shared by the earbuds screens: the status bar as StatusBarUtil lays it out. */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setupWindow(Window window) {
        StatusBarUtil.setupStatusBar(window);
    }
}
