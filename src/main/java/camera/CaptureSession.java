package camera;

/**
 * A capture session being opened on a camera: its lock, the opener that opens it, its state (an
 * index of STATE_NAMES) and finishClose, which ends a session whose opening failed.
 */
public class CaptureSession {
    public static final String[] STATE_NAMES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENED",
            "OPENING", "CLOSED", "RELEASING", "RELEASED"};
    public static final int RELEASED = 7;

    public final Object lock = new Object();
    public final Opener opener = new Opener();
    public int state;

    public void finishClose() {
        state = RELEASED;
    }

    /** Opens the session; once stopped it opens nothing more. */
    public static class Opener {
        public volatile boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}
