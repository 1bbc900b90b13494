package app.logging;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Log lines built from a message and a value, written under a tag. The same helper is imported
 * as app.log.LogUtil, app.log2.LogUtil and app.text.LogUtil, which extend this class.
 */
public class LogUtil {

    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logJoined(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logWithPrefix(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    public static void logWithCode(int code, String message, String tag) {
        Log.d(tag, message + code);
    }

    public static void logWithValue(Object value, String message, String tag) {
        Log.d(tag, message + value);
    }

    public static void logValue(Object value, String message, String tag) {
        Log.d(tag, message + value);
    }

    /** Appends the throwable's message to the builder and logs the line as an error. */
    public static void logException(Throwable t, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(t == null ? null : t.getMessage()).toString());
    }

    public static void logFailure(Throwable t, StringBuilder builder, String tag) {
        logException(t, builder, tag);
    }

    public static void logThrowable(Throwable t, StringBuilder builder, String tag) {
        logException(t, builder, tag);
    }

    public static void error(Throwable t, StringBuilder builder, String tag) {
        logException(t, builder, tag);
    }

    public static void errorException(Throwable t, StringBuilder builder, String tag) {
        logException(t, builder, tag);
    }

    public static void logError(Throwable t, StringBuilder builder, String tag) {
        logException(t, builder, tag);
    }

    public static void logText(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    /** The element fromEnd places from the end of the list: 1 is the last. */
    public static Object elementAt(int fromEnd, java.util.List list) {
        return list.get(list.size() - fromEnd);
    }

    public static void warnException(Throwable t, StringBuilder builder, String tag) {
        Log.w(tag, builder.append(t == null ? null : t.getMessage()).toString());
    }

    public static String appendValue(Object value, String message) {
        return message + value;
    }

    public static StringBuilder newBuilder(String message, String separator) {
        return new StringBuilder().append(message).append(separator);
    }

    public static StringBuilder appendSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** Stops the service; a failure (e.g. the app is in the background) is only logged. */
    public static void stopServiceSafely(Context context, Class<?> service) {
        try {
            context.stopService(new Intent(context, service));
        } catch (RuntimeException e) {
            Log.w("LogUtil", "stopService " + service.getSimpleName() + ": " + e.getMessage());
        }
    }

    public static void logResult(int code, String message, String tag) {
        Log.d(tag, message + code);
    }

    /** message followed by the value, e.g. ("run error:", 5) gives "run error:5". */
    public static String formatMessage(int value, String message) {
        return message + value;
    }

    public static String format(int value, String message) {
        return message + value;
    }

    public static String concatMessage(String message, Object value) {
        return message + value;
    }

    /** A number after its prefix, e.g. a two-digit hour "0" + 7 or the drawable "ai_ic_speaker_" + 2. */
    public static String pad(int value, String prefix) {
        return prefix + value;
    }

    public static String buildResourceName(int value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder append(String text, String closing) {
        return new StringBuilder().append(text).append(closing);
    }

    /** Adds item (which must not be null) to list and returns the next index. */
    public static int addAndAdvance(Object checked, java.util.List list, Object item, int index, int step) {
        java.util.Objects.requireNonNull(checked);
        list.add(item);
        return index + step;
    }
}
