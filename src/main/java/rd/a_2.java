package rd;

/**
 * c makes a file name from a prefix and the current time.
 */
public final class a_2 {
    public static String c(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd_HHmmssSSS", java.util.Locale.US).format(new java.util.Date());
    }
}
