/*
 * Immutable pair of a repeat mode number and a loop flag. Equality, hash and text form are built
 * from both fields.
 */
package app.audio.player;

public final class RepeatMode {

    public final int repeatMode;

    public final boolean isLoop;

    public RepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise both fields must match.
        if (this != other) {

            if (other instanceof RepeatMode) {

                RepeatMode mode = (RepeatMode) other;

                if (this.repeatMode == mode.repeatMode && this.isLoop == mode.isLoop) {

                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the mode's hash, plus 1 when looping. Mode 200 with looping gives
        // 200 * 31 + 1 = 6201.
        int modeHash = Integer.hashCode(this.repeatMode);
        int result = modeHash * 31;

        boolean loop = this.isLoop;

        int hash = result + (loop ? 1 : 0);

        return hash;
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append("RepeatMode(repeatMode=").append(this.repeatMode).append(", isLoop=").append(this.isLoop).append(")").toString();
    }
}
