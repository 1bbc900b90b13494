package androidx.core.widget;

import android.widget.ListView;

import androidx.appcompat.widget.k1_2;

/**
 * A list's auto-scroll helper as its scroll task (app.task.TaskRunnable kind 4) reads it: the
 * touched widget c, the list q it scrolls, the speed ramp a; o while animating, m when the ramp
 * restarts on the next pass, n until the first cancel event is sent. e() tells whether the list
 * can still scroll the ramp's way.
 */
public class g {
    public final k1_2 c;
    public final ListView q;
    public final a_2 a = new a_2();
    public boolean o;
    public boolean m;
    public boolean n;

    public g(k1_2 widget, ListView list) {
        this.c = widget;
        this.q = list;
    }

    public boolean e() {
        return a.d != 0f && q.canScrollList(a.d > 0f ? 1 : -1);
    }
}
