package resolution;

import feature.GroupableFeature;

/**
 * The feature needs a use case that is not bound (named by useCases).
 */
public class UseCaseUnsupported implements ResolveResult {
    public final String useCases;
    public final GroupableFeature feature;

    public UseCaseUnsupported(String useCases, GroupableFeature feature) {
        this.useCases = useCases;
        this.feature = feature;
    }
}
