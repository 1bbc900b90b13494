package app.state;

/** Holds the owner whose state change TaskRunnable kind 25 hands to StateNotifier. */
public class StateHolder {
    public Object owner;
}
