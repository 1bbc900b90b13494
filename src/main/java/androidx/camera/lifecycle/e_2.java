package androidx.camera.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The lifecycle cameras by key (b), guarded by a (DispatchTask kind 4 unbinds them with j). */
public class e_2 {
    public final Object a = new Object();
    public final Map<a_2, LifecycleCamera> b = new HashMap<>();
    public final Set<LifecycleCamera> unbound = new HashSet<>();

    /** Unbinds every use case of the camera. */
    public void j(LifecycleCamera camera) {
        unbound.add(camera);
    }
}
