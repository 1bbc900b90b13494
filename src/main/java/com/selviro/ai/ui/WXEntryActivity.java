/*
 * Receives the callback that the WeChat OpenSDK delivers after a login request and turns a granted
 * authorization code into an access-token request. onCreate and onNewIntent both pass the incoming
 * intent to an IWXAPI built with the id held in AppStateHolder.state.token, and the SDK then calls
 * onReq or onResp here. onResp reads the pending login manager from SharedSetHolder and either
 * starts the token exchange or reports a failure message to that manager.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util3.FileLogger;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

import okhttp3.Request;
import provider.DatabaseProvider;

import app.config2.AppStateHolder;
import app.config2.SharedSetHolder;

import app.assistant.MultiSourceAdapter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppStateHolder.state.token);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest callback
        // rather than the one that first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override public final void onReq(BaseReq baseReq) { FileLogger.logDebug("WXEntryActivity", "onReq " + baseReq); }

    @Override public final void onResp(BaseResp baseResp) {
        // The manager is dereferenced in every auth branch, so it must be set before an auth
        // response arrives.
        DatabaseProvider thirdLoginManager = SharedSetHolder.pendingSet;
        // Reset to 0 for every response, before the type is checked.
        DatabaseProvider.launchTime = 0L;
        // finish only schedules the close, so the handling below still runs, and the activity
        // closes whatever the outcome.
        finish();
        FileLogger.logDebug("WXEntryActivity", "onResp " + baseResp);
        // Responses of any other type are only logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            int errCode = baseResp.errCode;
            // Order of checks: denied, then cancelled, then OK; any other code, such as ERR_COMM,
            // falls through to the generic failure at the end.
            if (errCode != BaseResp.ErrCode.ERR_AUTH_DENIED) {
                if (errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                    if (errCode == BaseResp.ErrCode.ERR_OK) {
                        String code = ((SendAuth.Resp) baseResp).code;
                        FileLogger.logDebug("ThirdLoginManager", "code received");
                        // The code from WeChat is exchanged together with the manager's appId and
                        // appSecret using grant_type authorization_code.
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token" +
                                "?appid=" + (String) thirdLoginManager.appId +
                                "&secret=" + (String) thirdLoginManager.appSecret +
                                "&code=" + code +
                                "&grant_type=authorization_code";
                        OkHttpClient httpClient = new OkHttpClient();
                        Request request = new Request.Builder().url(url).build();
                        // enqueue runs the call on OkHttp's background threads, so the response
                        // reaches the manager through MultiSourceAdapter off the main thread.
                        httpClient.newCall(request)
                                .enqueue(new MultiSourceAdapter(6, thirdLoginManager));
                        // Returning here keeps the success path from also reporting the generic
                        // failure.
                        return;
                    }
                } else {
                    FileLogger.logDebug("ThirdLoginManager", "用户取消授权");
                    thirdLoginManager.notifyFailure("微信用户取消授权");
                    return;
                }
            } else {
                FileLogger.logDebug("ThirdLoginManager", "用户拒绝授权");
                thirdLoginManager.notifyFailure("微信用户拒绝授权");
                return;
            }
            FileLogger.logDebug("ThirdLoginManager", "授权失败");
            thirdLoginManager.notifyFailure("微信授权失败");
        }
    }
}
