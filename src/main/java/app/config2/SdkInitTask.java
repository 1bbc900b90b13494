/*
 * Location callback that registers the caller's SuccessCallback with SdkInitManager and starts an
 * initialization run unless one is already in progress.
 */
package app.config2;

import app.task3.TaskRunnable;
import app.util3.AppUtils;
import app.util3.FileLogger;

public final class SdkInitTask implements LocationCallback {
    public final SdkInitManager manager;
    public final SuccessCallback callback;

    public SdkInitTask(SdkInitManager manager, SuccessCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onLocationResolved() {
        SdkInitManager mgr = this.manager;
        SuccessCallback cb = this.callback;
        // Same monitor as the synchronized notifyInitFinished, so a callback cannot slip in
        // between the queue drain and the reset of initializing.
        synchronized (mgr) {
            if (mgr.context == null) {
                mgr.context = AppUtils.appContext;
            }
            mgr.callbacks.add(cb);
            // While a run is in progress, the callback only waits in the queue for that run's
            // result.
            if (mgr.initializing) {
                FileLogger.logDebug("SDKInitManager", "SDK正在初始化中");
            } else {
                mgr.initializing = true;
                mgr.executor.execute(new TaskRunnable(11, mgr));
            }
        }
    }
}
