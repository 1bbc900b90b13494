/*
 * Sentinel, compared by reference, that marks a lazy value not yet computed.
 */
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();
}
