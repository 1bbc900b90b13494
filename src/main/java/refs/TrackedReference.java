package refs;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A phantom reference kept in its cleaner's registry until its referent is collected; then the
 * cleaner's thread (TaskRunnable2 kind 7) drops it from the registry and clears it. resource is
 * the clean-up action that goes with it.
 */
public class TrackedReference extends PhantomReference<Object> {
    public final Set registry;
    public final Object resource;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set registry, Object resource) {
        super(referent, queue);
        this.registry = registry;
        this.resource = resource;
    }
}
