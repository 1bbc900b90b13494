package app.runtime;

/**
 * The null and initialisation checks that compiled Kotlin code makes.
 */
public final class Kotlin {

    private Kotlin() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** A Java call's result that Kotlin takes as non-null. */
    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The parameter check under the name older Kotlin gives it. */
    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** The same check under the name some callers give it. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkNotNullExpression(value, expression);
    }

    /** Kotlin's string template "prefix + value". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** A parameter that must not be null (the name is reported). */
    public static void checkArgument(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /** Drops the stack frames of the given class from the error, so it points at the caller. */
    public static void sanitizeStackTrace(Throwable error, String className) {
        StackTraceElement[] trace = error.getStackTrace();
        int start = 0;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                start = i + 1;
            }
        }
        error.setStackTrace(java.util.Arrays.copyOfRange(trace, start, trace.length));
    }
}
