package observers;

import java.util.List;

import camera.CameraListError;

/** Told of the cameras found, or why they could not be listed. */
public interface CameraListObserver {
    void onSuccess(List cameras);

    void onError(CameraListError error);
}
