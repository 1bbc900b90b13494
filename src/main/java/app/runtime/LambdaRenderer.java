package app.runtime;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The factory that renders a lambda by its function type (Kotlin's Reflection keeps its own
 * private).
 */
public final class LambdaRenderer {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private LambdaRenderer() {
    }
}
