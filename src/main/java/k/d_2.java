package k;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A cascading menu popup: the handler of its delayed submenu opens (f) and its open menus (h).
 */
public class d_2 {
    public final Handler f = new Handler(Looper.getMainLooper());
    public final List h = new ArrayList();
}
