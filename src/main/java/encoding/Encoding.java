package encoding;

/**
 * How an event's payload bytes are encoded, by name (e.g. "proto").
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
