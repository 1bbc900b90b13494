/*
 * Failure value holding a Throwable, which is rejected at construction if null. Two failures are
 * equal when their exceptions are equal, and both the hash and the "Failure(...)" text come from
 * the exception. ResultUtils.exceptionOrNull unwraps it.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable th2) {
        Intrinsics.checkNotNullParameter(th2, "exception");
        this.exception = th2;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof FailureResult) && Intrinsics.areEqual(this.exception, ((FailureResult) obj).exception)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
