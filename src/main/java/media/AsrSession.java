package media;

/**
 * The data one load carries: its kind, its track and the media times it covers.
 */
public final class AsrSession {
    public final int dataType;
    public final int trackType;
    public final long startTime;
    public final long endTime;

    public AsrSession(int dataType, int trackType, long startTime, long endTime) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
