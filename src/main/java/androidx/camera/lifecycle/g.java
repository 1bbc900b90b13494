package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import app.media.CameraSelection;
import app.media.UseCase;

import java.util.Map;

/**
 * CameraX's process camera provider as the scanner reaches it: its provider internals (a; a.e()
 * checks it is usable) and bindToLifecycle (a(owner, selector, useCases)), which gives the
 * lifecycle camera kept for the owner.
 */
public class g {
    public final d_2 a = new d_2();

    public LifecycleCamera a(LifecycleOwner owner, CameraSelection selector, UseCase... useCases) {
        a.e();
        Map<a_2, LifecycleCamera> cameras = ((e_2) a.d).b;
        a_2 key = new a_2(owner, "0");
        LifecycleCamera camera = cameras.get(key);
        if (camera == null) {
            camera = new LifecycleCamera();
            cameras.put(key, camera);
        }
        return camera;
    }
}
