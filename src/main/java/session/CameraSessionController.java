package session;

/** Opens and closes a camera's capture session. */
public final class CameraSessionController {
    public boolean open;

    public void closeSession() {
        open = false;
    }
}
