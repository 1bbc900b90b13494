package app.state;

/**
 * The states of an AI session, in the order the screens rely on: RUNNING (2) shows listening,
 * START_FAILED (3) and STOPPED (5) close the call.
 */
public enum AiSessionState {
    IDLE,
    STARTING,
    RUNNING,
    START_FAILED,
    STOPPING,
    STOPPED
}
