package androidx.camera.core.internal.compat.quirk;

/**
 * CameraX's device quirk for image capture that fails with some use-case combinations, as the
 * camera config role of MultiRoleHolder looks it up in i0.a_2's quirk list.
 */
public class ImageCaptureFailedForSpecificCombinationQuirk {
}
