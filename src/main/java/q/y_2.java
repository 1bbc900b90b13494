package q;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * A camera as its session-close callback sees it: the sessions still being released (p), its
 * state (L), its pending error (k) and its open device (j); v logs a line.
 */
public class y_2 {
    public final Set p = new HashSet();
    public int L;
    public int k;
    public CameraDevice j;

    public void v(String message, Throwable error) {
        Log.d("Camera2CameraImpl", message, error);
    }
}
