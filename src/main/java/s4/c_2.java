package s4;

import android.graphics.Bitmap;

import m4.a_2;

/**
 * A bitmap resource (a) with the pool (b) it returns to.
 */
public class c_2 implements l4.z_2 {
    public final Bitmap a;
    public final a_2 b;

    public c_2(Bitmap a, a_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object get() {
        return a;
    }
}
