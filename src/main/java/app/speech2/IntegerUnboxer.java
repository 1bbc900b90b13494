/*
 * Unboxes an Integer to int; null throws NullPointerException, other types ClassCastException.
 */
package app.speech2;

import java.util.function.ToIntFunction;

public final class IntegerUnboxer implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((Integer) obj).intValue();
    }
}
