package resolution;

import featuregroup.FeatureCombination;

/**
 * The feature group resolved to a supported combination.
 */
public class Supported implements ResolveResult {
    public final FeatureCombination combination;

    public Supported(FeatureCombination combination) {
        this.combination = combination;
    }
}
