package observable;

/** Hands one camera's new state to the observers of camera presence. */
public interface Dispatcher {
    void dispatch(int cameraId, Object state);
}
