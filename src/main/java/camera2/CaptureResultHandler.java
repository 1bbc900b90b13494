package camera2;

import android.hardware.camera2.TotalCaptureResult;

/** Looks at each capture result; true when it has what it waited for and can be dropped. */
public interface CaptureResultHandler {
    boolean onCaptureResult(TotalCaptureResult result);
}
