package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The window decor delegate as the app's menu and insets callbacks name it: its context (k) and
 * window (l), its panels (L), whether the window has an action bar (F) and whether it is destroyed
 * (Q); the action mode bar (v), the sub-decor (A) with its status guard view (C), whether the
 * content overlays the action mode (H), and two scratch rects (T0, U0).
 */
public class c0_2 {
    public Context k;
    public Window l;
    public View v;
    public ViewGroup A;
    public View C;
    public boolean H;
    public Rect T0;
    public Rect U0;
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

    private boolean closingActionMenu;

    /**
     * The action bar's menu closed: the window callback hears it once (feature 108, the support
     * action bar), unless the delegate is destroyed; a close reported while closing is ignored.
     */
    public void r(Menu menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = l == null ? null : l.getCallback();
        if (callback != null && !Q) {
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }

    /** Closes a panel, telling the window callback when doCallback is set. */
    public void s(b0_2 panel, boolean doCallback) {
        if (doCallback) {
            q(panel.a, panel, null);
        }
    }
}
