package com.selviro.ai.data;

import app.state.AiSessionState;

/**
 * The state of an AI session, with the error code and message when starting it failed.
 */
public class StateInfo {

    private final AiSessionState state;
    private final int code;
    private final String message;

    public StateInfo(AiSessionState state) {
        this(state, 0, null);
    }

    public StateInfo(AiSessionState state, int code, String message) {
        this.state = state;
        this.code = code;
        this.message = message;
    }

    public AiSessionState getState() {
        return state;
    }
}
