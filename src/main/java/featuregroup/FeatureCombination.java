package featuregroup;

import java.util.Set;

/**
 * A set of camera features asked for together.
 */
public class FeatureCombination {
    public final Set features;

    public FeatureCombination(Set features) {
        this.features = features;
    }
}
