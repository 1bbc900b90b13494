package app.task2;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import adapters.CallbackAdapter;

import app.concurrent.ResultListener;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Completes a new future from the one it holds (kind 0, FutureUtils.wrapIfPending): the result
 * is passed on, but cancelling the new future leaves the held one running.
 */
public final class AuthCallback implements CallbackToFutureAdapter.Resolver<Object> {
    public final ListenableFuture future;
    public final int kind;

    public AuthCallback(ListenableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer<Object> completer) {
        // As FutureUtils.addCallbackInternal without cancel propagation: the outcome reaches the completer.
        Futures.addCallback(future, new CallbackAdapter(completer, 1), new ResultListener(0));
        return "nonCancellationPropagating[" + future + "]";
    }
}
