package androidx.camera.camera2.internal.compat.quirk;

/** A device quirk: the camera supports more surface combinations than its level promises. */
public final class ExtraSupportedSurfaceCombinationsQuirk {
}
