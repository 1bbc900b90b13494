package e5;

/**
 * Preconditions: c returns the value, or fails with the message when it is null.
 */
public final class g {
    public static Object c(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
