package app.core2;

/**
 * Firmware version strings such as "1.2.10" (a leading "V" allowed), compared number by number,
 * so "1.10" is newer than "1.9".
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean isValid(String version) {
        return version != null && version.matches("[vV]?\\d+(\\.\\d+)*");
    }

    /** Negative, zero or positive as a is older than, equal to or newer than b; missing parts count as 0. */
    public static int compare(String a, String b) {
        String[] left = a.replaceFirst("^[vV]", "").split("\\.");
        String[] right = b.replaceFirst("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length ? Long.parseLong(left[i]) : 0;
            long y = i < right.length ? Long.parseLong(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
