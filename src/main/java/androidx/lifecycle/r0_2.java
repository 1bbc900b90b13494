package androidx.lifecycle;

/**
 * Hands one lifecycle event to a registry, once: b tells whether it has run, d holds the event
 * (or, for the camera's reopen task, the object it works on).
 */
public class r0_2 implements Runnable {
    public final LifecycleRegistry a;
    public boolean b;
    public final Object d;

    public r0_2(LifecycleRegistry registry, Object event) {
        this.a = registry;
        this.d = event;
    }

    @Override
    public void run() {
        if (!b) {
            a.handleLifecycleEvent((Lifecycle.Event) d);
            b = true;
        }
    }
}
