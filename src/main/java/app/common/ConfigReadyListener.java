/*
 * Hands a ready config to analytics: a null JSONObject is logged as empty and dropped, otherwise
 * the JSON is logged and queued through AnalyticsQueue.record with the owner's context, 201 and
 * h.a.
 */
package app.common;

import android.content.Context;

import app.util2.AnalyticsQueue;

import org.json.JSONObject;

import app.analytics.h;
import app.analytics.i_2;

public final class ConfigReadyListener {
    public final ApplicationContextHolder owner;

    public ConfigReadyListener(ApplicationContextHolder applicationContextHolder) {
        this.owner = applicationContextHolder;
    }

    public final void onConfigReady(JSONObject jSONObject) {
        if (jSONObject == null) {
            nf.AnalyticsLog.info("MobclickRT", "onConfigReady: empty config!");
            return;
        }
        nf.AnalyticsLog.info("MobclickRT", "onConfigReady:" + jSONObject.toString());
        // The owner's context may be null and is passed on unchecked.
        Context context = this.owner.context;
        String configName = i_2.c;
        AnalyticsQueue.record(context, 201, h.a, jSONObject);
    }
}
