/*
 * Raw BiFunction that adds two Integers; non-Integer arguments throw ClassCastException and null
 * throws NullPointerException.
 */
package app.speech2;

import java.util.function.BiFunction;

public final class IntegerSumFunction implements BiFunction {
    @Override
    public final Object apply(Object first, Object second) {
        return Integer.sum((Integer) first, (Integer) second);
    }
}
