package workruntime;

/**
 * Log tags of the background work code, under WorkManager's prefix.
 */
public final class WorkLogger {

    private WorkLogger() {
    }

    public static String tagWithPrefix(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
