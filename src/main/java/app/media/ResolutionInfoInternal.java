/*
 * Keeps a use case's resolution, crop rect and rotation in final fields and compares, hashes and
 * prints by all three.
 */
package app.media;

import android.graphics.Rect;
import android.util.Size;

/**
 * Resolution, crop rect and rotation degrees of a use case.
 */
public final class ResolutionInfoInternal {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    /**
     * Parameters come in the order rotation, crop rect, resolution, the reverse of the field
     * order, and none of them is checked for null.
     */
    public ResolutionInfoInternal(int rotationDegrees, Rect cropRect, Size resolution) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ResolutionInfoInternal) {
            ResolutionInfoInternal that = (ResolutionInfoInternal) o;
            return this.resolution.equals(that.resolution)
                    && this.cropRect.equals(that.cropRect)
                    && this.rotationDegrees == that.rotationDegrees;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines resolution, crop rect and rotation in the same order as equals, each step
        // multiplying the running value by 1000003 and XORing in the next field, so equal infos
        // hash alike.
        return ((resolution.hashCode() ^ 1000003) * 1000003 ^ cropRect.hashCode()) * 1000003 ^ rotationDegrees;
    }

    @Override
    public String toString() {
        return "ResolutionInfoInternal{"
                + "resolution=" + resolution
                + ", cropRect=" + cropRect
                + ", rotationDegrees=" + rotationDegrees
                + "}";
    }
}
