package app.core2;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * The earbuds screens' status bar: white, with dark icons.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setupStatusBar(Window window) {
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
