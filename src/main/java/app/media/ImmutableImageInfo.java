/*
 * Holds one image's tag bundle, timestamp, rotation, sensor-to-buffer matrix and flash state in
 * final fields set by the constructor. It serves them through the ImageInfo getters and compares,
 * hashes and prints by all five values.
 */
package app.media;

import android.graphics.Matrix;

import camera.TagBundle;

/**
 * A {@link ImageInfo} implementation which holds a fixed set of properties.
 */
public final class ImmutableImageInfo implements ImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;
    public final int flashState;

    /**
     * A null tagBundle fails at once with a NullPointerException, while the matrix and the other
     * values are stored as passed.
     */
    public ImmutableImageInfo(TagBundle tagBundle, long timestamp, int rotationDegrees,
                              Matrix sensorToBufferTransformMatrix, int flashState) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransformMatrix = sensorToBufferTransformMatrix;
        this.flashState = flashState;
    }

    @Override
    public TagBundle getTagBundle() {
        return tagBundle;
    }

    @Override
    public int getFlashState() {
        return flashState;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ImmutableImageInfo) {
            ImmutableImageInfo that = (ImmutableImageInfo) o;
            // Two infos are equal only when all five fields match, with the tag bundle and the
            // matrix compared by their own equals.
            return (this.tagBundle.equals(that.tagBundle))
                    && (this.timestamp == that.timestamp)
                    && (this.rotationDegrees == that.rotationDegrees)
                    && (this.sensorToBufferTransformMatrix.equals(that.sensorToBufferTransformMatrix))
                    && (this.flashState == that.flashState);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies by 1000003 and then XORs in
        // that field's hash, so the result matches whenever equals holds.
        int h = 1;
        h *= 1000003;
        h ^= this.tagBundle.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does; for example, a timestamp of 2^32 + 5 gives 1 ^ 5 = 4.
        h ^= (int) ((this.timestamp >>> 32) ^ this.timestamp);
        h *= 1000003;
        h ^= this.rotationDegrees;
        h *= 1000003;
        h ^= this.sensorToBufferTransformMatrix.hashCode();
        h *= 1000003;
        h ^= this.flashState;
        return h;
    }

    @Override
    public String toString() {
        return "ImmutableImageInfo{"
                + "tagBundle=" + tagBundle
                + ", timestamp=" + timestamp
                + ", rotationDegrees=" + rotationDegrees
                + ", sensorToBufferTransformMatrix=" + sensorToBufferTransformMatrix
                + ", flashState=" + flashState
                + "}";
    }
}
