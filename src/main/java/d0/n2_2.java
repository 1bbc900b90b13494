package d0;

import android.util.Size;

/**
 * A surface's configuration: its image format and size; e is the default config source.
 */
public class n2_2 {
    public static final i2_2 e = new i2_2();
    public final int format;
    public final Size size;

    public n2_2(int format, Size size) {
        this.format = format;
        this.size = size;
    }
}
