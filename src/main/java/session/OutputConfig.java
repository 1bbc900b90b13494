package session;

import android.view.Surface;

/** One output surface of a capture session. */
public final class OutputConfig {
    public final Surface surface;

    public OutputConfig(Surface surface) {
        this.surface = surface;
    }
}
