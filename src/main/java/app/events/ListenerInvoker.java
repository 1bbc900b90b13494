package app.events;

/** Calls one kind of listener method (kind 9: a bandwidth estimate) with an event. */
public final class ListenerInvoker {
    public final int kind;

    public ListenerInvoker(int kind) {
        this.kind = kind;
    }
}
