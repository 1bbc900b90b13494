package app.core2;

/**
 * Argument and state checks: a fails with IllegalArgumentException, f with IllegalStateException,
 * each carrying the message, when the condition does not hold.
 */
public final class q5 {
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void f(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
