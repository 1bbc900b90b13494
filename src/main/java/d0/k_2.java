package d0;

import android.util.Range;
import android.util.Size;

import app.media.x_2;

/**
 * A stream spec: its resolution (a), dynamic range (c) and implementation options (f); h is the
 * unspecified frame rate range.
 */
public class k_2 {
    public static final Range h = new Range(0, 0);
    public final Size a;
    public final x_2 c;
    public final s0 f;

    public k_2(Size a, x_2 c, s0 f) {
        this.a = a;
        this.c = c;
        this.f = f;
    }
}
