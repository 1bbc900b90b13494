package app.core2;

/**
 * checkState fails with IllegalStateException and the message when the condition does not hold.
 */
public final class StateChecks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        checkState(message, condition);
    }
}
