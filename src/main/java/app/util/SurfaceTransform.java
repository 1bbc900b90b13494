/*
 * Value object grouping a Surface, its Size and a float array matrix, with equals, hashCode and a
 * "(surface, size, matrix)" text form built from all three.
 */
package app.util;

import android.util.Size;
import android.view.Surface;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SurfaceTransform implements Serializable {
    public final float[] matrix;
    public final Object size;
    public final Object surface;

    /**
     * matrix arrives as Object and is cast to float[], so any other type throws ClassCastException
     * here.
     */
    public SurfaceTransform(Surface surface, Size size, Object matrix) {
        this.surface = surface;
        this.size = size;
        this.matrix = (float[]) matrix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SurfaceTransform) {
                SurfaceTransform surfaceTransform = (SurfaceTransform) obj;
                if (!Intrinsics.areEqual(this.surface, surfaceTransform.surface) || !Intrinsics.areEqual(this.size, surfaceTransform.size) || !this.matrix.equals(surfaceTransform.matrix)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The three hashes combine as ((surface*31)+size)*31+matrix, with a null surface or size
     * counting as 0. A null surface, a size hash of 7 and a matrix hash m give (0*31+7)*31+m =
     * 217+m.
     */
    @Override
    public final int hashCode() {
        int i2;
        int i3 = 0;
        Object obj = this.surface;
        if (obj == null) {
            i2 = 0;
        } else {
            i2 = obj.hashCode();
        }
        Object obj2 = this.size;
        if (obj2 != null) {
            i3 = obj2.hashCode();
        }
        return (((i2 * 31) + i3) * 31) + this.matrix.hashCode();
    }

    @Override
    public final String toString() {
        return "(" + this.surface + ", " + this.size + ", " + this.matrix + ")";
    }
}
