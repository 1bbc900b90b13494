package feature;

/**
 * A camera feature that can be asked for in a group (dynamic range, frame rate, stabilization,
 * still image format).
 */
public class GroupableFeature {
    public enum FeatureType { DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT }

    public final FeatureType type;

    public GroupableFeature(FeatureType type) {
        this.type = type;
    }

    public FeatureType getFeatureType() {
        return type;
    }

    @Override
    public String toString() {
        return type.name();
    }
}
