package listeners;

/** Told of each new state. */
public interface StateListener {
    void onStateChanged(Object state);
}
