package q3;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed from outside: i sets its value, j its failure.
 */
public final class k_2 extends AbstractResolvableFuture<Object> {
    public boolean i(Object value) {
        return set(value);
    }

    public boolean j(Throwable error) {
        return setException(error);
    }
}
