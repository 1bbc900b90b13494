package androidx.camera.lifecycle;

import camerainfo.CameraInfoHolder;

/**
 * A camera bound to a lifecycle, as the scan screen's torch button reaches it: b() gives its
 * info, and c.a.c is the camera control whose f switches the torch.
 */
public class LifecycleCamera {

    /** The camera control. */
    public static class Control {
        public boolean torch;

        public void f(boolean on) {
            torch = on;
        }
    }

    /** The camera internals behind the use-case adapter. */
    public static class Internal {
        public final Control c = new Control();
    }

    /** The use-case adapter the camera is bound through. */
    public static class Adapter {
        public final Internal a = new Internal();
    }

    public final Adapter c = new Adapter();
    private final CameraInfoHolder info = new CameraInfoHolder();

    public Object b() {
        return info;
    }
}
