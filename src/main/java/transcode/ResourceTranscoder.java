package transcode;

import load.LoadOptions;
import resource.AiChatModel;

/**
 * Turns one loaded resource into another kind, e.g. a drawable into its encoded bytes.
 */
public interface ResourceTranscoder {
    AiChatModel transformBitmap(AiChatModel input, LoadOptions options);
}
