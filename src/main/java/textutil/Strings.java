/*
 * Starts a StringBuilder already holding the given text for appending.
 */
package textutil;

/** String building helpers. */
public final class Strings {
    private Strings() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
