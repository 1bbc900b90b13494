package core;

/** An event of an audio source other than data, such as started, stopped or failed, with its message. */
public class AudioEvent {
    public final String message;

    public AudioEvent(String message) {
        this.message = message;
    }
}
