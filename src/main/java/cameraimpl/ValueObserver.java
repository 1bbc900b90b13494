package cameraimpl;

/** Observes a camera state's published values (DeferredActionRunnable kind 18). */
public interface ValueObserver {
    void onValue(Object value);
}
