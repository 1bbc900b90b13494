package pc;

import androidx.camera.lifecycle.LifecycleCamera;

import sc.ScanConfig;

/**
 * Stand-in for the camera-scan library's scanner (com.github.jenly1314:camera-scan, not served),
 * under the name the code gives it: it holds the scan settings the screen sets, the bound camera
 * (none here), the torch state and whether scanning is paused.
 */
public class CameraScanner {
    public ScanConfig scanConfig;
    public LifecycleCamera camera;
    public boolean torchEnabled;
    /** Set while the screen takes a code by hand instead of scanning. */
    public boolean paused;

    public boolean isTorchEnabled() {
        return torchEnabled;
    }
}
