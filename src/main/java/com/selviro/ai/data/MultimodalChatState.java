/*
 * Immutable snapshot of a multimodal chat session: a Status, a ModelState, two request flags and
 * an optional error message. No field changes after construction, so each update means building a
 * new instance.
 */
package com.selviro.ai.data;

import model.ModelState;

public final class MultimodalChatState {

    public enum Status {
        IDLE, CONNECTING, READY, LISTENING, PAUSED, FAILED, CLOSED
    }

    private final Status status;
    private final ModelState modelState;
    private final boolean startRequested;
    private final boolean captureRequested;
    private final String errorMessage;

    /**
     * A null status or model state becomes IDLE, so those two getters never return null;
     * errorMessage may stay null.
     */
    public MultimodalChatState(Status status, ModelState modelState, boolean startRequested,
                               boolean captureRequested, String errorMessage) {
        this.status = status == null ? Status.IDLE : status;
        this.modelState = modelState == null ? ModelState.IDLE : modelState;
        this.startRequested = startRequested;
        this.captureRequested = captureRequested;
        this.errorMessage = errorMessage;
    }

    /**
     * Everything is idle, both flags are false and there is no error message.
     */
    public static MultimodalChatState initial() {
        return new MultimodalChatState(Status.IDLE, ModelState.IDLE, false, false, null);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ModelState getModelState() {
        return modelState;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isCaptureRequested() {
        return captureRequested;
    }

    public boolean isStartRequested() {
        return startRequested;
    }

}
