package constraints;

import androidx.work.impl.model.WorkSpec;

import tracker.ListenerHost;

/**
 * One kind of work constraint: whether a work spec asks for it (hasConstraint) and whether the
 * tracker's state keeps such work waiting (isConstrained).
 */
public abstract class ConstraintController {
    public final ListenerHost tracker;

    public ConstraintController(ListenerHost tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isConstrained(Object state);

    protected static int networkFlags(Object state) {
        return state == null ? 0 : (Integer) state;
    }
}
