package app.report;

import android.content.Context;

import app.util3.FileLogger;

/**
 * Stand-in for the usage-report (analytics) service. Usage data reporting, started by
 * FeatureAi.initDataReportManager when reporting is switched on with an app key. The analytics service itself is not rebuilt: this keeps the key and context
 * and logs what it is given.
 */
public abstract class DataReport {
    public static final Object LOCK = new Object();
    public static int mode;
    public static String appKey;
    public static Context context;

    public static void initialize(Context context, String appKey) {
        synchronized (LOCK) {
            DataReport.context = context.getApplicationContext();
            DataReport.appKey = appKey;
        }
        FileLogger.logInfo("DataReport", "initialize mode = " + mode);
    }

    public static void register(Context context, String appKey) {
        FileLogger.logInfo("DataReport", "register " + context.getPackageName());
    }
}
