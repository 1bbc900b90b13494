/*
 * Value type that pairs a camera state type code with an optional error, with equality, hashing
 * and a readable string built over both fields.
 */
package app.media;

import app.text.Base64Padder;
import app.format.TextFormatter;

/**
 * The current state of a camera.
 */
public final class CameraState {
    public final int type;
    public final CameraError error;

    /**
     * Rejects type 0 with a NullPointerException, while error may be null and is stored as given.
     */
    public CameraState(int type, CameraError error) {
        // 0 stands for a missing type
        if (type == 0) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraState) {
            CameraState that = (CameraState) o;
            return TextFormatter.areEqual(this.type, that.type)
                    && (this.error == null ? that.error == null : this.error.equals(that.error));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in type and then error with the multiplier 1000003, treating a null error as 0, so
        // equal states get equal hashes.
        int h = (TextFormatter.hashOf(this.type) ^ 1000003) * 1000003;
        return h ^ (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public String toString() {
        return "CameraState{type=" + Base64Padder.typeName(type) + ", error=" + error + "}";
    }
}
