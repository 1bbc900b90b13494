package capture;

import android.hardware.camera2.CaptureResult;

import camera.AeState;
import camera.AfState;
import camera.AwbState;
import camera.TagBundle;

/**
 * What one finished camera capture reports: the request's tags, the 3A states, the sensor
 * timestamp (-1 when missing), the flash state and the platform result it was read from.
 */
public interface CaptureInfo {

    TagBundle getRequest();

    AeState getAeState();

    AfState getAfState();

    AwbState getAwbState();

    long getTimestamp();

    int getFlashState();

    CaptureResult getCaptureResult();
}
