/*
 * Checks a feature combination against one camera's supported features. A null camera raises a
 * checked error, and any unsupported feature raises an unchecked one.
 */
package helpers;

import camera.CameraDetails;
import camerautil.CameraAccessError;
import featuregroup.FeatureCombination;
import presence.CameraPresenceSource;

/**
 * verifySupported fails when the camera does not support the feature combination.
 */
public final class FeatureChecks {
    public static void verifySupported(CameraDetails camera, CameraPresenceSource source, FeatureCombination combination) throws CameraAccessError {
        if (camera == null) {
            throw new CameraAccessError("No camera");
        }
        // An empty combination always passes, because containsAll on an empty set returns true.
        if (!camera.supportedFeatures.containsAll(combination.features)) {
            throw new IllegalArgumentException("Unsupported features " + combination.features);
        }
    }
}
