package oi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks of values the code relies on: b a value, d an expression's result (named by its
 * text), e a parameter (named).
 */
public final class h {

    private h() {
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
