package app.multimodal;

/**
 * The multimodal chat configuration that the host app may hand to
 * FeatureAi.setMultimodalChatConfig.
 */
public interface ResultCallback {
}
