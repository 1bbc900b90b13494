package app.task3;

/**
 * A capture session's release state. It is closed once closing is set and every surface it handed
 * out has been released (SurfaceReleaseListener counts them down); either side calls tryRelease.
 */
public class CameraSession {
    public boolean closing;
    public int activeSurfaces;
    public boolean released;

    public void tryRelease() {
        if (closing && activeSurfaces <= 0) {
            released = true;
        }
    }
}
