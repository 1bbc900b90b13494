package rd;

/**
 * fileName makes a file name from a prefix and the current time; playPosition formats a play
 * position (ms) as mm:ss, or h:mm:ss from an hour on.
 */
public final class TimeText {
    public static String playPosition(long positionMs) {
        long seconds = positionMs / 1000;
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String fileName(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd_HHmmssSSS", java.util.Locale.US).format(new java.util.Date());
    }
}
