package app.dualcamera;

import app.task3.CameraSession;

/** The session of a concurrent (dual) camera pair, released the same way as a single one. */
public class DualCameraSession extends CameraSession {
}
