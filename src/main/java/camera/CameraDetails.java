package camera;

import java.util.HashSet;
import java.util.Set;

/**
 * A camera's details: the features it supports.
 */
public class CameraDetails {
    public final Set supportedFeatures = new HashSet();
}
