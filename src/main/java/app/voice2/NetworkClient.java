package app.voice2;

/** A network client whose requests give up after timeoutMs (VoiceCallbackHandler's default target). */
public final class NetworkClient {
    public final long timeoutMs;

    public NetworkClient(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
