package app.flavor;

/**
 * The build flavor, as the hash of its name that FeatureAi compares; this build has no flavor,
 * so the name is empty.
 */
public abstract class FlavorInfo {
    public static final int flavorHash = "".hashCode();
}
