package provider;

/** A request to a provider whose payload is sent as JSON (com.microsoft.cognitiveservices.speech.h kind 4). */
public final class ProviderRequest {
    public final Object payload;

    public ProviderRequest(Object payload) {
        this.payload = payload;
    }
}
