package g6;

/** A playback error: type 0 a source (I/O) error, 1 a renderer error, 2 an unexpected one; cause is the original. */
public final class RecognizingListener extends Exception {
    public final int type;
    public final Throwable cause;

    public RecognizingListener(int type, Throwable cause) {
        super(cause);
        this.type = type;
        this.cause = cause;
    }
}
