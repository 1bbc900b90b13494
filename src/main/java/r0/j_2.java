package r0;

import android.graphics.Rect;
import android.util.Rational;

/**
 * A preview's transformation: the crop's aspect ratio (a) and crop rectangle (c).
 */
public class j_2 {
    public Rational a;
    public Rect c;
}
