package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** A watched object's reference with its clean-up action; clean runs the action once and forgets the reference. */
public final class CleanableReference extends PhantomReference<Object> {
    private final Set references;
    private Runnable action;

    public CleanableReference(Object referent, ReferenceQueue queue, Set references, Runnable action) {
        super(referent, queue);
        this.references = references;
        this.action = action;
    }

    public void clean() {
        Runnable pending;
        synchronized (this) {
            pending = action;
            action = null;
        }
        if (pending != null) {
            references.remove(this);
            pending.run();
        }
    }
}
