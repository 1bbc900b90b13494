package events;

/** The current state that a notifier reads to its listeners. */
public final class StateHolder {
    public volatile Object state;
}
