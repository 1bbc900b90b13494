/*
 * Keeps one static FeatureAi built with argument 0 and, per instance, a final reference to a
 * FeatureAi given at construction.
 */
package ai.core;

import com.selviro.ai.FeatureAi;

public final class FeatureAiHolder {
    /** The shared instance that FeatureAi.getInstance returns. */
    public static final FeatureAi shared = new FeatureAi(0);
    public final FeatureAi featureAi;
    public FeatureAiHolder(FeatureAi featureAi) {
        this.featureAi = featureAi;
    }
}
