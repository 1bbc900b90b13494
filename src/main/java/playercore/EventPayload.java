package playercore;

import channels.Token;

/** What a coded player event carries: a value, or the token it was sent at and its error. */
public final class EventPayload {
    public final int value;
    public final Token token;
    public final Exception error;

    public EventPayload(int value) {
        this.value = value;
        this.token = null;
        this.error = null;
    }

    public EventPayload(Token token, Exception error) {
        this.value = 0;
        this.token = token;
        this.error = error;
    }
}
