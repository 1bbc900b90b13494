/*
 * Holds one FeatureAi, built with argument 0, as a shared static constant.
 */
package ai.core;

import com.selviro.ai.FeatureAi;

/**
 * ai相关的常量
 */
public abstract class FeatureAiConstants {

    public static final FeatureAi featureAi = new FeatureAi(0);
}
