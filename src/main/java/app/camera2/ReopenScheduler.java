package app.camera2;

/**
 * Reopens a camera after an error (TaskRunnable kind 15). The camera must still be reopening
 * (state 7) or waiting to open (state 8); an active resume forces the device open.
 */
public class ReopenScheduler {

    /** The camera being reopened. */
    public static class Camera {
        public int state;
        public boolean opened;

        public void forceOpen(boolean fromReopen) {
            opened = true;
        }

        public void openDevice(boolean fromReopen) {
            opened = true;
        }
    }

    public final Camera camera = new Camera();
    public boolean activeResume;

    public boolean shouldForceOpen() {
        return activeResume;
    }
}
