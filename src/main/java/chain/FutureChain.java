package chain;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A future chain; completer is set once when its future is made.
 */
public class FutureChain {
    public CallbackToFutureAdapter.Completer completer;
}
