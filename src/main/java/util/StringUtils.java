package util;

/**
 * The string helpers under this package name: those of app.text.StringUtils, the checks of
 * app.core2.StringUtils, and the few only its callers use.
 */
public class StringUtils extends app.text.StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return app.core2.StringUtils.isEmpty(text);
    }

    public static boolean matches(CharSequence text, String regex) {
        return app.core2.StringUtils.matches(text, regex);
    }

    /** The text, or "-" when there is none to show. */
    public static String orDash(String text) {
        return isEmpty(text) ? "-" : text;
    }

    /** The exception to throw for a failure: the failure itself when it is one, else a new one. */
    public static RuntimeException exceptionFor(Object message) {
        if (message instanceof RuntimeException) {
            return (RuntimeException) message;
        }
        if (message instanceof Throwable) {
            return new RuntimeException((Throwable) message);
        }
        return new IllegalStateException(String.valueOf(message));
    }
}
