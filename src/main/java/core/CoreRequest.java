package core;

/** A core service request whose payload is sent as JSON (com.microsoft.cognitiveservices.speech.h kinds 5 and up). */
public final class CoreRequest {
    public final Object payload;

    public CoreRequest(Object payload) {
        this.payload = payload;
    }
}
