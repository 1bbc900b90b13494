package app.scan;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import app.scanconfig.ScanSettings;

import java.util.concurrent.Future;

import pc.CameraScanner;

/**
 * The camera scanner a scan screen starts: its preview view, the lifecycle it binds the camera
 * to, the camera provider once it is got (providerFuture) and the size settings its use cases
 * are built with.
 */
public class ScanCameraController extends CameraScanner {
    public ScanSettings settings;
    public PreviewView previewView;
    public LifecycleOwner lifecycleOwner;
    public Future providerFuture;
}
