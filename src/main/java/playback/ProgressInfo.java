/*
 * Mutable positions and error flag that PlaybackListener snapshots and resets.
 */
package playback;

public final class ProgressInfo {
    public long lastPosition;
    public long position;
    public long snapshotPosition;
    public boolean hasError;
}
