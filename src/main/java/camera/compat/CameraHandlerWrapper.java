package camera.compat;

import android.os.Handler;

/** The handler a camera device's callbacks run on (camera2 compat below API 28). */
public final class CameraHandlerWrapper {
    public final Handler handler;

    public CameraHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
