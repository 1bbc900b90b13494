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

    /**
     * Puts a fragment's view in the final state of its operation: REMOVED takes it out of its
     * parent, VISIBLE, GONE and INVISIBLE set that visibility.
     */
    public static void applyViewState(android.view.View view, Object state) {
        if (view == null) {
            return;
        }
        switch (String.valueOf(state)) {
            case "REMOVED":
                if (view.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case "VISIBLE":
                view.setVisibility(android.view.View.VISIBLE);
                break;
            case "GONE":
                view.setVisibility(android.view.View.GONE);
                break;
            case "INVISIBLE":
                view.setVisibility(android.view.View.INVISIBLE);
                break;
            default:
                break;
        }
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
