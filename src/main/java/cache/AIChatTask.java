package cache;

/** A cache read by key (the player's cover cache). */
public interface AIChatTask {
    Object get(Object key);

    Object put(Object key, Object value);
}
