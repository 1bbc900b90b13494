/*
 * Holds the unchanging description of an attached surface for the combination check: its
 * configuration, format, size and dynamic range, its capture types and options, its session type,
 * and its frame rate range with the strict flag.
 */
package d0;

import android.util.Range;
import android.util.Size;

import java.util.List;

import app.media.x_2;

/**
 * An attached surface as the combination check sees it.
 */
public class e_2 {
    public final n2_2 surfaceConfig;
    public final int format;
    public final Size size;
    public final x_2 dynamicRange;
    public final List captureTypes;
    public final s0 options;
    public final int sessionType;
    public final Range frameRate;
    public final boolean strictFrameRate;

    /**
     * Stores the arguments as given, without checks or copies. The list and options stay shared
     * with the caller.
     */
    public e_2(n2_2 surfaceConfig, int format, Size size, x_2 dynamicRange, List captureTypes, s0 options, int sessionType, Range frameRate, boolean strictFrameRate) {
        this.surfaceConfig = surfaceConfig;
        this.format = format;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.captureTypes = captureTypes;
        this.options = options;
        this.sessionType = sessionType;
        this.frameRate = frameRate;
        this.strictFrameRate = strictFrameRate;
    }
}
