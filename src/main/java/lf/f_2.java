package lf;

import android.content.Context;

/**
 * The analytics SDK's request headers: SDK name and version (b) and content type (c); m fills the
 * shared instance (a) once.
 */
public class f_2 {
    public static f_2 a = new f_2();
    public Object b;
    public Object c;

    public static void m(Context context) {
        synchronized (f_2.class) {
            if (a.b == null) {
                a.b = "Android/9.6.8";
                a.c = "envelope/json";
            }
        }
    }
}
