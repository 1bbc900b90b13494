package app.callback;

/** Takes one value. */
public interface ValueConsumer {
    void accept(Object value);
}
