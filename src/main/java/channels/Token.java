package channels;

/** The moment an event is sent at, as its channel hands it out. */
public final class Token {
    public final long time;

    public Token(long time) {
        this.time = time;
    }
}
