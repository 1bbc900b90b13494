/*
 * Helpers for Guava ListenableFutures: read a result without blocking or losing interrupts, make
 * already-complete futures, and connect a future to an androidx Completer. addCallback and
 * addCallbackInternal attach a kind-0 TaskRunnable2 as the future's listener. When the future
 * completes, that runnable calls getDoneResult, which reads the value through getUninterruptibly,
 * and passes success or failure to a CallbackAdapter that wraps the Completer.
 */
package app.task2;

import adapters.CallbackAdapter;

import runnables.FutureRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import app.concurrent.ResultListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import app.core2.StateChecks;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    /**
     * Precondition: the future must already be complete, or checkState fails with a message naming
     * it. Because of that, the read below cannot block, and a failed or cancelled future comes out
     * as its ExecutionException or CancellationException.
     */
    public static Object getDoneResult(Future future) {
        boolean done = true;
        if (!future.isDone()) {
            done = false;
        }
        StateChecks.checkState("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    // Waits for the result, restoring the interrupt flag afterwards if the wait was interrupted.
    public static Object getUninterruptibly(Future future) {
        boolean interrupted = false;
        try {
            // An interrupt is only recorded and get() is retried, so this returns only with a
            // value or a thrown failure.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException ignored) {
                    interrupted = true;
                }
            }
        } catch (Throwable th) {
            // Failures from get(), including ExecutionException and CancellationException, leave
            // unchanged and undeclared.
            throw sneakyThrow(th);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static ImmediateFuture immediateFuture(Object obj) {
        // Null gets the shared EMPTY instance instead of a new object.
        if (obj == null) {
            return ImmediateFuture.EMPTY;
        }
        return new ImmediateFuture(0, obj);
    }

    public static ListenableFuture wrapIfPending(ListenableFuture requestListener) {
        // getClass() throws NullPointerException on a null argument before any other use; the same
        // check guards each argument below.
        requestListener.getClass();
        if (requestListener.isDone()) {
            return requestListener;
        }
        // Only pending futures are wrapped; a future that is already complete is returned as it
        // is.
        return CallbackToFutureAdapter.getFuture(new AuthCallback(requestListener, 0));
    }

    public static void addCallback(ListenableFuture requestListener, Completer callback) {
        ResultListener executor = new ResultListener(0);
        addCallbackInternal(true, requestListener, callback, executor);
    }

    public static void addCallbackInternal(boolean propagateCancel, ListenableFuture requestListener, Completer callback, Executor resultListener) {
        requestListener.getClass();
        callback.getClass();
        resultListener.getClass();
        CallbackAdapter callbackAdapter = new CallbackAdapter(callback, 1);
        // Through the (second, kind, first) constructor, the future becomes the runnable's second
        // field and the adapter its first. The runnable runs on the given executor after
        // completion, which lets getDoneResult read without waiting.
        TaskRunnable2 taskRunnable2 = new TaskRunnable2(requestListener, 0, callbackAdapter);
        requestListener.addListener(taskRunnable2, resultListener);
        // When set, cancelling the Completer's future runs a FutureRunnable over the source future
        // on a new ResultListener executor.
        if (propagateCancel) {
            FutureRunnable futureRunnable = new FutureRunnable(6, requestListener);
            ResultListener executor = new ResultListener(0);
            Completer callbackFuture = callback;
            if (callbackFuture != null) {
                callbackFuture.addCancellationListener(futureRunnable, executor);
            }
        }
    }

    public static ListenableFuture transform(ListenableFuture requestListener, AsyncFunction transformer, Executor executor) {
        ListenableFuture clickHandler = Futures.transformAsync(requestListener, transformer, executor);
        // transformAsync registers the chained future on the executor itself
        return clickHandler;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast do nothing, and T is inferred as an unchecked type at call
        // sites, so no throws clause is needed. The declared return type lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
