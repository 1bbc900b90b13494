package app.cameracore;

/** Told when a source's work has ended. */
public interface StateObserver {
    void onDone(StateSource source);
}
