package helpers;

/**
 * checkState fails with IllegalStateException and the message when the condition does not hold.
 */
public final class StateChecks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
