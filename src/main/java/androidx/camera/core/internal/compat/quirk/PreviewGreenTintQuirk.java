package androidx.camera.core.internal.compat.quirk;

/**
 * CameraX's device quirk for a green-tinted preview, looked up in i0.a_2's quirk list.
 */
public class PreviewGreenTintQuirk {
}
