package hk;

/** A server answer that was not a success (an HTTP error): its status code and message. */
public class AsrSession extends RuntimeException {
    public final int code;
    public final String message;

    public AsrSession(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }
}
