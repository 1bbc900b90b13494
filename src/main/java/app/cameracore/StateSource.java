package app.cameracore;

/** Something whose work an observer is told has ended (StateObserver.onDone). */
public interface StateSource {
}
