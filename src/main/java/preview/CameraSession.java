package preview;

import app.dialog.Dismissible;
import app.media.CaptureConfig;

/**
 * A texture preview's current surface: the surface request (activeConfig) and the release it
 * waits for (activeHolder), and what to close once the surface is released (dismissible).
 */
public final class CameraSession {
    public Dismissible dismissible;
    public Object activeHolder;
    public CaptureConfig activeConfig;
}
