/*
 * Reacts to an imprint value change. It logs the pair, prepares the helper and analytics
 * singletons for the held context, and sends notification code 32784 with the context's envelope.
 * It then removes the preprocess callback under the fixed key iscfg while holding the agent lock.
 * The key and value are used only in the log line.
 */
package analytics.stats;

import android.content.Context;
import android.text.TextUtils;

import agent.AnalyticsAgent;
import app.common.ApplicationContextHolder;
import app.common.CallbackDispatcher;
import core.Helper;
import core.HelperManager;
import core.HelperManagerHolder;
import app.dispatch.MultiRoleHolder;
import analytics.errors.ErrorReporter;
import app.core2.Logger;
import analytics.io.NotificationUtils;

public final class ImprintChangeHandler implements ImprintListener {
    public final MultiRoleHolder contextHolder;

    public ImprintChangeHandler(MultiRoleHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final void onImprintChanged(String key, String value) {
        Logger.debug("MobclickRT", "--->>> onImprintValueChanged: key=".concat(String.valueOf(key)).concat("; value= ").concat(String.valueOf(value)));
        Helper helper = HelperManager.helper;
        HelperManager manager = HelperManagerHolder.INSTANCE;
        // contextHolder.owner must hold a Context; it is cast to one for each call here.
        HelperManager.getHelper((Context) contextHolder.owner);
        Context appContext = (Context) contextHolder.owner;
        ApplicationContextHolder envelope = (ApplicationContextHolder) CallbackDispatcher.getInstance(appContext).payload;
        NotificationUtils.send(appContext, 32784, envelope, null);
        AnalyticsAgent.getInstance((Context) contextHolder.owner);
        String key1 = "iscfg";
        if (TextUtils.isEmpty(key1)) {
            return;
        }
        // The check and the removal run under AnalyticsAgent.lock, so no other thread holding that
        // lock changes the callbacks in between.
        synchronized (AnalyticsAgent.lock) {
            try {
                if (AnalyticsAgent.registeredCallbacks.containsKey(key1)) {
                    Logger.info("MobclickRT", "--->>> unregistPreProcessCallback: unregist [" + key1 + "] success.");
                    AnalyticsAgent.callbacks.remove(key1);
                } else {
                    Logger.info("MobclickRT", "--->>> unregistPreProcessCallback: can't find [" + key1 + "], pls regist first.");
                }
            } catch (Throwable throwable) {
                ErrorReporter.report(AnalyticsAgent.appContext, throwable);
            }
        }
    }
}
