package ai.core;

import com.selviro.ai.FeatureAi;

/**
 * Keeps one FeatureAi reference fixed for the holder's lifetime.
 */
public final class FeatureAiHolder {
    public final FeatureAi featureAi;
    public FeatureAiHolder(FeatureAi featureAi) {
        this.featureAi = featureAi;
    }
}
