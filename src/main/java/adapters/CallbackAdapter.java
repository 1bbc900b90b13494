package adapters;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;

/**
 * Hears a future's outcome for a completer (kind 1, FutureUtils.addCallbackInternal): the value,
 * the failure, or a cancellation is passed on to the completer unchanged.
 */
public final class CallbackAdapter implements FutureCallback<Object> {
    public final Completer completer;
    public final int kind;

    public CallbackAdapter(Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(result);
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(t);
        }
    }
}
