package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.signOutAi;
import static testing.TestEnvironment.stop;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ai.feature.db.FeatureRecordHolder;
import app.config2.ResultKey;
import app.config2.SharedSetHolder;
import server.AppServer;

/** WeChat sign-in: no WeChat app is installed here, so the path starts from the profile WeChat answers with. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class WeChatLoginTest {

    @Test
    public void weChatsAnswerSignsTheUserInOnTheServerAndOpensTheAiHome() throws Exception {
        AppServer server = freshServer();
        try {
            initFeatureAi().setWeChatParam("wx-app-id", "wx-app-secret");
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The code is exchanged with the app's secret; WeChat answers to <package>.wxapi's entry screens.
            assertEquals("wx-app-secret", SharedSetHolder.pendingSet.appSecret);
            PackageManager packages = activity.getPackageManager();
            assertEquals(WXEntryActivity.class.getName(), packages.getActivityInfo(
                    new ComponentName(activity, "com.calralix.audio.wxapi.WXEntryActivity"), 0).targetActivity);
            assertEquals(WXPayEntryActivity.class.getName(), packages.getActivityInfo(
                    new ComponentName(activity, "com.calralix.audio.wxapi.WXPayEntryActivity"), 0).targetActivity);

            // The WeChat button, with WeChat there, puts the screen among those waiting for the answer.
            SharedSetHolder.pendingSet.listeners.add(activity.wechatCallback);
            SharedSetHolder.pendingSet.saveUser(new FeatureRecordHolder("o-wechat-1", "Wei", "http://img.example/wei.png", 9));
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertTrue(ResultKey.second.b);
            assertEquals("Wei", ResultKey.second.q().getNickName());
            assertEquals("o-wechat-1", ResultKey.second.q().getOpenId());
            assertEquals(AIHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            SharedSetHolder.pendingSet.listeners.clear();
            signOutAi();
            stop(server);
        }
    }

    /** Back from WeChat with no answer (nothing reached the entry screen) or cancelled there, the sign-in's waiting dialog goes. */
    @Test
    public void backFromWeChatWithoutAnAnswerTheWaitingDialogGoes() throws Exception {
        initFeatureAi().setWeChatParam("wx-app-id", "wx-app-secret");
        org.robolectric.android.controller.ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        // WeChat is there and takes the request.
        SharedSetHolder.pendingSet.api = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {com.tencent.mm.opensdk.openapi.IWXAPI.class}, (proxy, method, args) -> method.getReturnType() == boolean.class);
        ((binding.LoginBinding) activity.binding).agreeCheckBox.setChecked(true);
        activity.findViewById(com.calralix.audio.R.id.ll_wechat).performClick();
        android.os.Looper looper = android.os.Looper.getMainLooper();
        shadowOf(looper).idle();
        assertTrue(activity.loginHelper.isShowing());
        login.pause().stop();
        // Away in WeChat for more than half a second.
        await(() -> System.currentTimeMillis() - provider.DatabaseProvider.launchTime > 600);
        login.restart().resume();
        shadowOf(looper).idle();
        assertFalse(activity.loginHelper.isShowing());
        // Again, and cancelled in WeChat: its answer to the entry screen takes the dialog away too.
        activity.findViewById(com.calralix.audio.R.id.ll_wechat).performClick();
        shadowOf(looper).idle();
        login.pause().stop();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp cancelled = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        cancelled.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(cancelled);
        shadowOf(looper).idle();
        login.restart().resume();
        shadowOf(looper).idle();
        assertFalse(activity.loginHelper.isShowing());
        login.pause().stop().destroy();
    }
}
