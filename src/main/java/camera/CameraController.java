package camera;

/**
 * A camera device's controller: its state (4 or 5 while opening, 10 while waiting to reopen),
 * the torch mode last asked for, and the open/close steps the camera tasks call.
 */
public class CameraController {
    public int state;
    public int torchMode;

    public void enableTorch(int mode) {
        this.torchMode = mode;
    }

    /** Opens the device again after a wait (state 10). */
    public void retryOpen() {
        state = 4;
    }

    /** Closes the device; abort drops pending captures instead of finishing them. */
    public void close(boolean abort) {
        state = 0;
    }
}
