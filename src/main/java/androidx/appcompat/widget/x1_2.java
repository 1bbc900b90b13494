package androidx.appcompat.widget;

import android.view.MenuItem;

import k.j_2;
import k.l_2;

/**
 * A menu's item hover listener: e when the pointer enters an item, g when it leaves.
 */
public interface x1_2 {
    void e(j_2 menu, l_2 item);

    void g(j_2 menu, MenuItem item);
}
