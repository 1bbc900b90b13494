package y8;

import android.util.Size;

import d0.i2_2;
import d0.l2_2;
import d0.l_2;
import d0.n2_2;

/**
 * Builds the surface configuration of an image format and size.
 */
public final class d0_2 {
    public static n2_2 c(int imageFormat, Size size, l_2 sizeDefinition, int cameraMode, l2_2 lookup, i2_2 source) {
        return new n2_2(imageFormat, size);
    }
}
