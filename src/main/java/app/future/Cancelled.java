package app.future;

/** The value a SettableResult holds once it was cancelled. */
public final class Cancelled {
}
