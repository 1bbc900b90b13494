package compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import camerautil.CameraAccessError;

/** The system camera manager, with its access failures as CameraAccessError. */
public final class CameraManagerWrapper {
    public final CameraManager manager;

    public CameraManagerWrapper(CameraManager manager) {
        this.manager = manager;
    }

    public String[] getCameraIdList() throws CameraAccessError {
        try {
            return manager.getCameraIdList();
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e.getMessage());
        }
    }
}
