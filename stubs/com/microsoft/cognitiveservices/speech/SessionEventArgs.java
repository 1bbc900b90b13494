package com.microsoft.cognitiveservices.speech;

/** Stand-in for the Microsoft Speech SDK's SessionEventArgs (see CloudStandIn). */
public class SessionEventArgs {
    private final String sessionId;

    public SessionEventArgs(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
