package androidx.camera.camera2.internal.compat.quirk;

/**
 * CameraX's device quirk for capture sessions whose onClosed is never called.
 */
public class CaptureSessionOnClosedNotCalledQuirk {
}
