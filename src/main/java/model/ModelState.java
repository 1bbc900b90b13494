package model;

/**
 * State of the multimodal chat model as MultimodalChatState carries it.
 */
public enum ModelState {
    IDLE
}
