package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model event (see LLM); the stand-in sends none. */
public class LLMEvent {
    private final int eventID;
    private final String eventMsg;

    public LLMEvent(int eventID, String eventMsg) {
        this.eventID = eventID;
        this.eventMsg = eventMsg;
    }

    public int getEventID() {
        return eventID;
    }

    public String getEventMsg() {
        return eventMsg;
    }
}
