package app.relay;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.callback.ValueConsumer;

/**
 * Passes the value it gets on to its completer (kind 3: a provided surface's release result
 * completes the preview's release future).
 */
public final class CompleterRelay implements ValueConsumer {
    public final int kind;
    public final Completer completer;

    public CompleterRelay(int kind, Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void accept(Object value) {
        completer.set(value);
    }
}
