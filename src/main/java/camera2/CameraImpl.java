package camera2;

import android.util.Log;

import java.util.LinkedHashMap;

/** A camera with its attached use cases (by id) and its session configuration. */
public final class CameraImpl {
    /** The use cases attached to the camera, by id. */
    public static final class AttachState {
        public final Object useCaseMap = new LinkedHashMap<String, session.UseCaseState>();
    }

    public final String cameraId;
    public final AttachState attachState = new AttachState();
    public int sessionUpdates;

    public CameraImpl(String cameraId) {
        this.cameraId = cameraId;
    }

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", "{Camera@" + cameraId + "} " + message, error);
    }

    /** The session is rebuilt from the active use cases. */
    public void updateSessionConfig() {
        sessionUpdates++;
    }
}
