package camera.compat;

import android.hardware.camera2.CameraDevice;

/** The camera device wrapper from API 28, where sessions take their executor directly. */
public final class CameraDeviceWrapper28 extends CameraDeviceWrapper {
    public CameraDeviceWrapper28(CameraDevice device, Object params) {
        super(device, params);
    }
}
