package androidx.camera.camera2.internal.compat.quirk;

/**
 * CameraX's device quirk for phones that report a display smaller than the real one.
 */
public class SmallDisplaySizeQuirk {
}
