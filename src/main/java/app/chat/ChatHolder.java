package app.chat;

/** A holder of one kind that the popup-state view model creates; it keeps only its kind. */
public final class ChatHolder {
    public final int kind;

    public ChatHolder(int kind) {
        this.kind = kind;
    }
}
