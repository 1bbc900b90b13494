package camera.compat;

import android.hardware.camera2.CameraDevice;

/** A camera device with what its session calls need (camera2 compat): below API 28 its handler. */
public class CameraDeviceWrapper {
    public final CameraDevice device;
    public final Object params;

    public CameraDeviceWrapper(CameraDevice device, Object params) {
        this.device = device;
        this.params = params;
    }
}
