package agent;

import android.content.Context;

import java.util.Map;

/**
 * The analytics SDK's agent: the imprint dispatcher kf.b_2 under the name ImprintChangeHandler
 * uses. Its callbacks are the handlers registered there by key ("iscfg"), under the same lock, and
 * it keeps the application context that getInstance was given.
 */
public class AnalyticsAgent extends kf.b_2 {
    public static final Object lock = imprintHandlers;
    public static final Map<String, kf.a_2> registeredCallbacks = imprintHandlers;
    public static final Map<String, kf.a_2> callbacks = imprintHandlers;
    public static Context appContext;

    public static kf.b_2 getInstance(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return i(context);
    }
}
