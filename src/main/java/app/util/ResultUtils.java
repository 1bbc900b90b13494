/*
 * Returns the wrapped exception for a FailureResult, and null for any other value, including null.
 */
package app.util;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof FailureResult) {
            return ((FailureResult) obj).exception;
        }
        return null;
    }
}
