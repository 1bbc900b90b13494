package chat;

/**
 * Hands out the one value it was made with.
 */
public final class ChatBinding {
    public final Object value;

    public ChatBinding(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
