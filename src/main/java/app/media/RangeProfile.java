package app.media;

/**
 * The dynamic range profile an output uses.
 */
public class RangeProfile {
    public final int profile;

    public RangeProfile(int profile) {
        this.profile = profile;
    }
}
