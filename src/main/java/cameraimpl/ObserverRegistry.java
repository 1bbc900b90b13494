package cameraimpl;

import app.callback.ValueConsumer;

/** Attaches observers through its target, off the caller's thread (DeferredActionRunnable kind 15). */
public class ObserverRegistry {
    private final ValueConsumer target;

    public ObserverRegistry(ValueConsumer target) {
        this.target = target;
    }

    public ValueConsumer getTarget() {
        return target;
    }
}
