package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

/**
 * The window decor delegate as the app's menu callbacks name it: its window (l), its panels (L),
 * whether the window has an action bar (F) and whether it is destroyed (Q).
 */
public class c0_2 {
    public Window l;
    public b0_2[] L;
    public boolean F;
    public boolean Q;

    /**
     * Tells the window callback that a panel closed. Without a menu the panel's own menu is
     * reported; a destroyed delegate tells nobody.
     */
    public void q(int featureId, b0_2 panel, Menu menu) {
        if (menu == null && panel != null) {
            menu = panel.h;
        }
        Window.Callback callback = l == null ? null : l.getCallback();
        if (callback != null && !Q && menu != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** Closes a panel, telling the window callback when doCallback is set. */
    public void s(b0_2 panel, boolean doCallback) {
        if (doCallback) {
            q(panel.a, panel, null);
        }
    }
}
