package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * One window feature's panel as the app's menu callbacks name it: the feature id (a) and the
 * panel's menu (h).
 */
public final class b0_2 {
    public int a;
    public MenuBuilder h;
}
