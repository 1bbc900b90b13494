package app.resolution;

/** The aspect ratio a use case prefers, and how it falls back when the camera lacks it. */
public final class ResolutionMode {
    /** 4:3, falling back to the ratio closest to the camera's full field of view. */
    public static final ResolutionMode DEFAULT = new ResolutionMode(0, 1);

    public final int preferredAspectRatio;
    public final int fallbackRule;

    public ResolutionMode(int preferredAspectRatio, int fallbackRule) {
        this.preferredAspectRatio = preferredAspectRatio;
        this.fallbackRule = fallbackRule;
    }
}
