package androidx.camera.camera2.internal.compat.quirk;

/**
 * CameraX's device quirk for cameras that crop their output beyond the requested size.
 */
public class ExtraCroppingQuirk {
}
