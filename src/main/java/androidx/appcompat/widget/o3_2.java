package androidx.appcompat.widget;

import java.lang.reflect.Method;

/**
 * Before API 29, the reflective lookup of View.computeFitSystemWindows as the insets listener
 * names it: whether the lookup was tried (a) and the method it found (b), kept for the process.
 */
public final class o3_2 {
    public static boolean a;
    public static Method b;
}
