package analytics.session;

/** The app's one analytics session. */
public final class Analytics {
    public static final AnalyticsSession instance = new AnalyticsSession();

    private Analytics() {
    }
}
