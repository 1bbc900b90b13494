package listeners;

/** One event, delivered to each listener that is still registered. */
public interface ListenerEvent {
    void invoke(Object listener);
}
