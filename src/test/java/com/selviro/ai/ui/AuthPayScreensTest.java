package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.signInAi;
import static testing.TestEnvironment.signOutAi;
import static testing.TestEnvironment.stop;
import static testing.TestEnvironment.touch;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config2.LicenseManagerHolder;
import app.config2.PoolHolder;
import app.config2.ResultKey;
import app.config2.UsageManagerHolder2;
import app.core2.PrefKeys;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.listeners.AuthPayEventListener;
import server.AppServer;

/** The pay screen and the authorised devices, opened as the app opens them once the licence is refused or held. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class AuthPayScreensTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @After
    public void signOut() {
        signOutAi();
    }

    /** Clicks a view after the debounce window of the app's click listeners has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Each request the app makes from now on is noted on its way to the server. */
    private static List<String> noteRequests() {
        List<String> sent = new ArrayList<>();
        ApiService real = ApiClient.getService();
        ApiClient.service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[] {ApiService.class},
                (proxy, method, args) -> {
                    sent.add(method.getName() + Arrays.toString(args));
                    return method.invoke(real, args);
                });
        return sent;
    }

    @Test
    public void payScreenShowsTheServersPricesAndAsksToPayWithTheClientsOwnInformation() throws Exception {
        initFeatureAi().setDevicePayInfo("EB-100", "1.2.0", "2.0", "SN-0001");
        signInAi(server, "13900000101", "abc12345");
        for (int i = 1; i <= 8; i++) {
            server.addRecord("charges", Map.of("chargeId", String.valueOf(i), "title", "Plan " + i, "salePrice", String.valueOf(10 * i),
                    "oldPrice", String.valueOf(20 * i), "timeType", "3", "timeCount", String.valueOf(i), "isDiscount", "0"));
        }
        server.addRecord("settings", Map.of("demoVideoUrl", server.baseUrl() + "/uploads/demo.mp4"));
        List<String> sent = noteRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class).putExtra("device_name", "EB-100 Buds")
                .putExtra("device_mac", "AA:BB:CC:DD:EE:01").putExtra("device_bid", "B1").putExtra("device_pid", "P1");
        AuthPayActivity activity = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        await(() -> activity.binding.tvPrice1.getText().toString().startsWith("¥"));
        assertEquals("¥20", activity.binding.tvPrice1.getText().toString());
        assertEquals("¥10", activity.binding.tvPrice4.getText().toString());
        // On a phone screen the page scrolls: the prices and the activate button keep their size.
        assertTrue(activity.binding.tvPrice1.getHeight() > 0 && activity.binding.tvPrice4.getHeight() > 0
                && activity.binding.tvActivateNow.getHeight() > 0);
        assertTrue(sent.contains("checkTrialEligibility[" + ResultKey.second.q().getUid() + ", EB-100]"));
        // The server offers no trial here: the trial row stays hidden.
        assertEquals(View.GONE, activity.binding.llFreeTrial.getVisibility());
        // The demo video plays the address the server's settings give.
        await(() -> activity.viewModel.payResultLiveData != null && activity.viewModel.payResultLiveData.getValue() != null);
        tap(activity.binding.llDemoVideo);
        assertEquals(server.baseUrl() + "/uploads/demo.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // WeChat is on the phone (the SDK's own switch leaves out the check of WeChat's signature, which no test package has).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        activity.wxApi = WXAPIFactory.createWXAPI(activity, null, false);
        // Each card shows its own period and price; a tap on a card's price chooses that card, told apart by its colour.
        touch(activity.binding.tvPrice3);
        assertTrue(activity.binding.llPrice3.isSelected());
        assertEquals("¥40", activity.binding.tvPrice3.getText().toString());
        assertNotEquals(activity.binding.llPrice1.getBackground().getCurrent(), activity.binding.llPrice3.getBackground().getCurrent());
        activity.binding.cbUserAgreeCheck.setChecked(true);
        tap(activity.binding.tvActivateNow);
        await(activity.tipDialog::isAdded);
        assertEquals(activity.getString(R.string.ysai_payment_info_get_error), activity.tipDialog.message);
        assertTrue(sent.contains("getChargePayData[4, 1, B1, P1, AA:BB:CC:DD:EE:01, EB-100 Buds, 0, EB-100, 1.2.0, 2.0]"));
    }

    /**
     * WeChat's answer to a payment, started as WeChat starts the app's wxapi pay entry, reaches the
     * pay screen that waits for it; a success is not trusted: the order is asked of the server until
     * the poll runs out, and, unpaid there, the payment is called failed.
     */
    @Test
    public void weChatsPaySuccessIsCheckedOnTheServerWhereTheOrderStaysUnpaid() throws Exception {
        initFeatureAi().setWeChatParam("wx-app-id", "wx-app-secret");
        signInAi(server, "13900000104", "abc12345");
        List<String> sent = noteRequests();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class).putExtra("device_name", "EB-100 Buds")
                .putExtra("device_mac", "AA:BB:CC:DD:EE:04").putExtra("device_bid", "B1").putExtra("device_pid", "P1");
        AuthPayActivity activity = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        // What the pay button does with the order the server hands for a price, before WeChat is asked to pay it.
        ((ConcurrentHashMap) PoolHolder.pool.listeners).put(activity.tag, new AuthPayEventListener(activity, "order-4"));

        // WeChat answers through the SDK's channel: from its package, with the SDK's token and checksum, to <package>.wxapi.WXPayEntryActivity.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = "prepay-4";
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx-app-id";
        args.bundle = answer;
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(((ConcurrentHashMap) PoolHolder.pool.listeners).containsKey(activity.tag));

        for (int i = 0; i < 40 && !activity.tipDialog.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(sent.contains("getOrderInfo[order-4]"));
        assertEquals(activity.getString(R.string.ysai_payment_failed), activity.tipDialog.message);
    }

    @Test
    public void authorisedDevicesAreTheSignedInUsersOnTheServer() throws Exception {
        signInAi(server, "13900000102", "abc12345");
        server.addRecord("devices", Map.of("uid", ResultKey.second.q().getUid(), "deviceName", "EB-100 Buds", "mac", "AA:BB:CC:DD:EE:02",
                "bid", "B1", "pid", "P1", "timeType", "1"));
        server.addRecord("devices", Map.of("uid", "1", "deviceName", "Someone else's", "mac", "AA:BB:CC:DD:EE:03",
                "bid", "B1", "pid", "P1", "timeType", "1"));
        AuthDeviceListActivity activity = Robolectric.buildActivity(AuthDeviceListActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("EB-100 Buds", ((AuthDeviceInfoListItem) activity.adapter.getCurrentList().get(0)).getName());
    }

    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * The usage pay page loads the address it is given, hands a payment app's link to the system,
     * is left at once from the pay page, and once closed fetches the device's usage again.
     */
    @Test
    public void usagePayPageHandsPaymentLinksOnAndRefreshesTheUsageWhenClosed() throws Exception {
        initFeatureAi();
        String account = "86-13900000103#7";
        LicenseManagerHolder.manager.deviceId = "AA:BB:CC:DD:EE:07";
        r_2.o().A("payment_user_account", account);
        r_2.o().A(PrefKeys.accountTokenKey(account), "token-7");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebMsUsagePayActivity.class)
                    .putExtra("url", WebMsUsagePayActivity.PAY_URL).putExtra("title", "Usage");
            ActivityController<WebMsUsagePayActivity> opened = Robolectric.buildActivity(WebMsUsagePayActivity.class, intent).setup();
            WebMsUsagePayActivity page = opened.get();
            WebView web = page.binding.webView;
            assertEquals("Usage", page.binding.titleText.getText().toString());
            assertEquals(WebMsUsagePayActivity.PAY_URL, shadowOf(web).getLastLoadedUrl());

            WebViewClient client = shadowOf(web).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(web, link("weixin://wap/pay?prepayid=7")));
            Intent payApp = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, payApp.getAction());
            assertEquals("weixin://wap/pay?prepayid=7", payApp.getDataString());
            assertFalse(client.shouldOverrideUrlLoading(web, link("https://server-one.example/pay/#/pages/order")));

            tap(page.binding.backButton);
            assertTrue(page.isFinishing());
            opened.pause().stop().destroy();
            await(() -> UsageManagerHolder2.manager.usageByDevice.containsKey("AA:BB:CC:DD:EE:07"));
        } finally {
            LicenseManagerHolder.manager.deviceId = "";
            UsageManagerHolder2.manager.usageByDevice.clear();
            ((SharedPreferences) r_2.o().c).edit().remove("payment_user_account")
                    .remove(PrefKeys.accountTokenKey(account)).commit();
        }
    }
}
