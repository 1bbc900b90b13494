package app.surface;

import java.util.List;

import app.media.RangeProfile;

/**
 * An output of a capture session: its surface, the surfaces sharing it, mirror mode, surface
 * group and dynamic range.
 */
public class SurfaceOutputSpec {
    public final SurfaceHandle surface;
    public final List sharedSurfaces;
    public final Integer mirrorMode;
    public final Integer surfaceGroupId;
    public final RangeProfile dynamicRange;

    public SurfaceOutputSpec(SurfaceHandle surface, List sharedSurfaces, Integer mirrorMode, Integer surfaceGroupId, RangeProfile dynamicRange) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.mirrorMode = mirrorMode;
        this.surfaceGroupId = surfaceGroupId;
        this.dynamicRange = dynamicRange;
    }
}
