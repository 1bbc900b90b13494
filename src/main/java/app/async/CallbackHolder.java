package app.async;

import app.completion.Callback;

/** Holds the callback waiting for a completion; it is cleared once it has run. */
public final class CallbackHolder {
    public Callback callback;
}
