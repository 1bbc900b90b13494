/*
 * Receives the WeChat OpenSDK callback after a payment and broadcasts the result. The IWXAPI is
 * built with the id in AppStateHolder.state.token and fed each incoming intent from onCreate and
 * onNewIntent; onResp closes the activity and, for pay responses, wraps the response once and
 * hands it to each listener registered with the CallbackDispatcher held by PoolHolder.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util3.FileLogger;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import app.callback.CallbackDispatcher;

import app.config2.PoolHolder;
import app.config2.AppStateHolder;
import app.config2.ListenerCallback;

import app.ui.listeners.MultiCallback2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppStateHolder.state.token);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override public final void onReq(BaseReq baseReq) {}

    @Override public final void onResp(BaseResp baseResp) {
        // The activity closes for every response type; the dispatch below still runs.
        finish();
        FileLogger.logDebug("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            CallbackDispatcher dispatcher = PoolHolder.pool;
            // One wrapper instance is shared by all listeners.
            MultiCallback2 payResult = new MultiCallback2(4, baseResp);
            // 通知所有已注册的监听者
            for (ListenerCallback listener : (Collection<ListenerCallback>) ((ConcurrentHashMap) dispatcher.listeners).values()) {
                // Iteration over ConcurrentHashMap values is weakly consistent, so listeners added
                // or removed during delivery cause no ConcurrentModificationException but may or
                // may not be reached.
                listener.onMessage(payResult);
            }
        }
    }

}
