package support;

import android.hardware.camera2.CameraCaptureSession;

/**
 * A capture callback whose request a request monitor tracks until the request is done
 * (RecognitionTask kind 12 logs it and drops its listener).
 */
public class TrackedRequest extends CameraCaptureSession.CaptureCallback {
}
