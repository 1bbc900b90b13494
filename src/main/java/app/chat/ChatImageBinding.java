package app.chat;

/**
 * Three values handed on together, with the kind of hand-off: a scanned activation code is its
 * comma-separated parts, its bid (first) and its pid (second).
 */
public final class ChatImageBinding {
    public final Object parts;
    public final Object first;
    public final Object second;
    public final int kind;

    public ChatImageBinding(Object parts, Object first, Object second, int kind) {
        this.parts = parts;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
