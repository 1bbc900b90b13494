package analytics.naming;

/**
 * extractTag is the encoded tag of a report file name ("&lt;prefix&gt;_&lt;tag&gt;_..."), or ""
 * when the name has none.
 */
public final class FileNames {
    public static String extractTag(String name) {
        int start = name.indexOf('_');
        if (start < 0) {
            return "";
        }
        int end = name.indexOf('_', start + 1);
        return end < 0 ? name.substring(start + 1) : name.substring(start + 1, end);
    }
}
