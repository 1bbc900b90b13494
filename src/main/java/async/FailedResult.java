package async;

import com.google.common.util.concurrent.AbstractFuture;

/** A result that failed at once with its cause (kind 1: the surface could not be linked). */
public final class FailedResult extends AbstractFuture<Object> {
    public final int kind;

    public FailedResult(int kind, Throwable cause) {
        this.kind = kind;
        setException(cause);
    }
}
