/*
 * Holds the one shared FeatureRepository, created when this class first loads.
 */
package app.config2;

public abstract class RepositoryHolder {
    public static final FeatureRepository repository = new FeatureRepository();
}
