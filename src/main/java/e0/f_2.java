package e0;

import android.graphics.Rect;
import android.util.Size;

/**
 * Size helpers: f is a rectangle's size.
 */
public final class f_2 {
    public static Size f(Rect rect) {
        return new Size(rect.width(), rect.height());
    }
}
