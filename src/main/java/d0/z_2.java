package d0;

import android.graphics.Rect;

/**
 * A camera's own information as the stream-spec calculation reads it: its id (d) and its sensor
 * rectangle (f).
 */
public interface z_2 {
    String d();

    Rect f();
}
