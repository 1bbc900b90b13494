package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import api.EarbudsApi;
import app.core2.ApiConstants;
import app.core2.Md5Util;
import app.dispatch.CallTransMsgBinding;
import server.AppServer;

/** The account screens against the app server's stand-in, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(0, Files.createTempDirectory("app-server").toFile());
        server.start();
        System.setProperty(ApiConstants.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiConstants.SERVER_SETTING);
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server's reply has been handled). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences preferences() {
        return (SharedPreferences) CallTransMsgBinding.getInstance().preferences;
    }

    /** An account made on the server directly, as another phone would have made it. */
    private static void account(String phone, String password) throws Exception {
        EarbudsApi api = ApiClient.getService();
        api.sendVerifyCode("86", phone, "1", "1").execute();
        assertEquals(0, api.register("86", phone, server.lastVerifyCode("86", phone), Md5Util.md5(password))
                .execute().body().getErrorCode());
    }

    @Test
    public void registerSendsTheCodeThenMakesTheAccount() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String area = String.valueOf(activity.binding.tvAreaCode.getText()).replace("+", "");
        activity.binding.tvUserId.setText("13800000001");
        activity.binding.tvGetVcode.performClick();
        await(() -> server.lastVerifyCode(area, "13800000001") != null);
        activity.binding.tvVcode.setText(server.lastVerifyCode(area, "13800000001"));
        activity.binding.tvPassword.setText("abc12345");
        activity.binding.tvPassword2.setText("abc12345");
        activity.binding.tvRegister.performClick();
        await(() -> server.lastVerifyCode(area, "13800000001") == null);
        assertEquals(0, ApiClient.getService().login(area, "13800000001", Md5Util.md5("abc12345"))
                .execute().body().getErrorCode());
    }

    @Test
    public void loginStoresTheSessionForTheNextStartAndOpensHome() throws Exception {
        account("13800000002", "abc12345");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.tvAreaCode.setText("+86");
        activity.binding.tvUserId.setText("13800000002");
        activity.binding.tvPassword.setText("abc12345");
        activity.binding.cbUserAgreeCheck.setChecked(true);
        activity.binding.tvlogin.performClick();
        await(() -> !preferences().getString("user_token", "").isEmpty());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(preferences().getString("user_token", "").isEmpty());
        assertTrue(preferences().getString("user_info", "").contains("13800000002"));
    }
}
