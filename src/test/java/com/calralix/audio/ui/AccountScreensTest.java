/*
 * Runs the login, register, retrieve, password-change and profile screens in Robolectric against
 * one local AppServer started for the whole class, typing into their bindings and tapping their
 * buttons. Accounts are made either through the screens or straight through ApiClient, and results
 * are checked on the server with fresh login calls, on the shared preferences the app writes, and
 * on the activities the screens start. Because the server and its accounts outlive each test,
 * every test uses its own phone number or address. Asynchronous replies are waited for with await,
 * while main-looper idling settles dialogs and timers.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.StateSet;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calralix.audio.R;
import com.calralix.audio.data.response.LoginResponse;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.EarbudsApi;
import app.bluetooth.device.LoginHolder;
import app.core2.ApiConstants;
import app.core2.Md5Util;
import app.dialog.LoadingDialog;
import app.dispatch.CallTransMsgBinding;
import server.AppServer;

/** The account screens against the app server's stand-in, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Shared by every test and never reset between them, so accounts made in one test remain for
     * the rest.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class; stopServer shuts it after the last test.
        server = freshServer();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    private static SharedPreferences preferences() {
        // The singleton's preferences field is cast to SharedPreferences; the tests read
        // user_token, user_info and visitor from it to see what a screen stored.
        return (SharedPreferences) CallTransMsgBinding.getInstance().preferences;
    }

    /** An account made on the server directly, as another phone would have made it. */
    private static void account(String phone, String password) throws Exception {
        // The two-argument form uses area code 86, matching the +86 the phone tests type on
        // screen.
        account("86", phone, password);
    }

    /** An account by area code and number. */
    private static void account(String area, String name, String password) throws Exception {
        EarbudsApi api = ApiClient.getService();
        // A code must be requested first so the server has one to hand back through
        // lastVerifyCode.
        api.sendVerifyCode(area, name, "1", "1").execute();
        // The password goes over the wire as its MD5 hash, as the login calls below send it, so
        // both must hash the same way; a non-zero error code fails the test at once.
        assertEquals(0, api.register(area, name, server.lastVerifyCode(area, name), Md5Util.md5(password))
                .execute().body().getErrorCode());
    }

    /** Signs in on the server and keeps the session as the login screen does. */
    private static void signIn(String phone, String password) throws Exception {
        account(phone, password);
        LoginResponse reply = ApiClient.getService().login("86", phone, Md5Util.md5(password)).execute().body();
        // These three steps replace a pass through LoginActivity, so tests can open screens that
        // need a session directly.
        LoginHolder.requestManager.b = true;
        LoginHolder.requestManager.c = reply.getData().getToken();
        LoginHolder.requestManager.N(reply.getData().getUserInfo());
    }

    private static int login(String phone, String password) throws Exception {
        // Returns the server's error code instead of asserting, so callers can expect 0 for
        // success or 2003, which these tests get for an account that does not exist or was
        // deleted.
        return ApiClient.getService().login("86", phone, Md5Util.md5(password)).execute().body().getErrorCode();
    }

    @Test
    public void retrieveSetsANewPasswordProvenByTheCode() throws Exception {
        account("13800000003", "abc12345");
        RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        // Heights above zero show the layout measured both the account field and the submit
        // button.
        assertTrue(activity.binding.tvUserId.getHeight() > 0 && activity.binding.tvRegister.getHeight() > 0);
        activity.binding.tvAreaCode.setText("+86");
        activity.binding.tvUserId.setText("13800000003");
        activity.binding.tvGetVcode.performClick();
        // The code-sent tip is answered first, as a user does.
        await(() -> activity.dialog != null && activity.dialog.isAdded());
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The code is read back from the server, which keeps the last one issued per area and
        // number.
        activity.binding.tvVcode.setText(server.lastVerifyCode("86", "13800000003"));
        activity.binding.tvPassword.setText("xyz98765");
        activity.binding.tvPassword2.setText("xyz98765");
        activity.binding.tvRegister.performClick();
        // The server clears that code once it is used, so its turning null marks the reset as done
        // before the new password is tried.
        await(() -> server.lastVerifyCode("86", "13800000003") == null);
        assertEquals(0, login("13800000003", "xyz98765"));
    }

    @Test
    public void modifyPasswordChangesItForTheSignedInAccount() throws Exception {
        signIn("13800000004", "abc12345");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        activity.binding.oldPasswordInput.setText("abc12345");
        activity.binding.newPasswordInput.setText("new12345");
        activity.binding.tvChangepassword.performClick();
        // The change is made asynchronously, so the test polls by logging in with the new password
        // until it succeeds; login's checked exceptions are rethrown as AssertionError so a failed
        // request fails the test.
        await(() -> {
            try {
                return login("13800000004", "new12345") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(0, login("13800000004", "new12345"));
    }

    @Test
    public void nicknameEditRenamesTheAccountAndShowsIt() throws Exception {
        signIn("13800000005", "abc12345");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The nickname row opens an editable dialog held in the imagePicker field; idling the main
        // looper shows it before its views are looked up.
        activity.binding.lyNickname.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = activity.imagePicker.getDialog();
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText("Nina");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The user is kept in memory just before the preferences: wait for both.
        await(() -> "Nina".equals(LoginHolder.requestManager.p().getNickName())
                && preferences().getString("user_info", "").contains("Nina"));
        // The server's own record is fetched by uid to prove the rename was sent, not only kept
        // locally.
        assertEquals("Nina", ApiClient.getService().getUserInfo(LoginHolder.requestManager.p().getUid())
                .execute().body().getData().getUserInfo().getNickName());
    }

    @Test
    public void deleteAccountAfterConfirmRemovesItAndSignsOut() throws Exception {
        signIn("13800000006", "abc12345");
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        activity.binding.lyCancelAccount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm prompt uses tipDialog, which later shows the success tip as well.
        assertEquals("Delete your account? This cannot be undone.", activity.tipDialog.message);
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // Deletion runs asynchronously, so the test waits for b to drop to false before checking
        // the rest.
        await(() -> !LoginHolder.requestManager.b);
        assertFalse(LoginHolder.requestManager.b);
        // The default "x" makes a missing key fail the check, so the token must have been written
        // back as an empty string.
        assertEquals("", preferences().getString("user_token", "x"));
        // 2003 from login shows the server no longer knows the account.
        assertEquals(2003, login("13800000006", "abc12345"));
        // OK on the "deleted" tip opens the login screen and closes the profile.
        await(() -> activity.tipDialog.isAdded() && activity.getString(R.string.wk_delete_successfully).equals(activity.tipDialog.message));
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerSendsTheCodeThenMakesTheAccount() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // On a small screen the form scrolls: its fields and buttons keep their size.
        assertTrue(activity.binding.tvUserId.getHeight() > 0 && activity.binding.tvRegister.getHeight() > 0);
        // The area code is read from the screen's own field, minus its plus sign, so the server
        // lookup uses the key the screen sent.
        String area = String.valueOf(activity.binding.tvAreaCode.getText()).replace("+", "");
        activity.binding.tvUserId.setText("13800000001");
        activity.binding.tvGetVcode.performClick();
        // Once the server's answer has come, the code button is disabled and counts down the minute.
        await(() -> !activity.binding.tvGetVcode.isEnabled());
        // Two idled seconds into the countdown the button must still be disabled and read 57
        // through the wk_second format.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.binding.tvGetVcode.isEnabled());
        assertEquals(activity.getString(R.string.wk_second, "57"), activity.binding.tvGetVcode.getText().toString());
        activity.binding.tvVcode.setText(server.lastVerifyCode(area, "13800000001"));
        activity.binding.tvPassword.setText("abc12345");
        activity.binding.tvPassword2.setText("abc12345");
        // Without the agreement ticked, register is refused as login is, and no account is made.
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick(); // the code-sent tip
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.tvRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog field now holds the agreement tip, showing the register tap stopped
        // there.
        assertEquals(activity.getString(R.string.wk_login_agree_tip), activity.dialog.message);
        assertTrue(activity.dialog.isAdded());
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the button's double-tap guard
        // 2003 confirms the refused tap made no account, even though a valid code was already
        // entered.
        assertEquals(2003, ApiClient.getService().login(area, "13800000001", Md5Util.md5("abc12345"))
                .execute().body().getErrorCode());
        activity.binding.cbUserAgreeCheck.setChecked(true);
        activity.binding.tvRegister.performClick();
        // With the box ticked, register goes through; the code being used up on the server marks
        // the account as made.
        await(() -> server.lastVerifyCode(area, "13800000001") == null);
        assertEquals(0, ApiClient.getService().login(area, "13800000001", Md5Util.md5("abc12345"))
                .execute().body().getErrorCode());
    }

    /** A code request that no server answers closes the loading dialog and says it failed. */
    @Test
    public void registerCodeRequestThatFailsClosesTheLoadingDialog() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket at once leaves
        // nothing listening there, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The bad address is set only while the activity is built and restored in finally so later
        // tests reach the server again; the expected failure shows the screen takes the address
        // during setup.
        System.setProperty(ApiConstants.SERVER_SETTING, "http://127.0.0.1:" + closedPort);
        RegisterActivity activity;
        try {
            activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        } finally {
            System.setProperty(ApiConstants.SERVER_SETTING, server.baseUrl());
        }
        activity.binding.tvUserId.setText("13800000009");
        activity.binding.tvGetVcode.performClick();
        await(() -> activity.dialog != null && activity.dialog.isAdded());
        // The loading dialog is reached through permissionHelper.payload; it must be gone once the
        // failure tip is up.
        assertFalse(((LoadingDialog) activity.permissionHelper.payload).isAdded());
        // Only the start is compared, because more text may follow the failure message.
        assertTrue(activity.dialog.message.startsWith(activity.getString(R.string.wk_get_vcode_failed)));
    }

    /** The password fields hide their text; the login screen's preview box, ticked, shows it, and unticked hides it again. */
    @Test
    public void passwordFieldsHideTheirTextUntilTheLoginPreviewIsTicked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RetrieveActivity retrieve = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // Every password field, the confirm fields included, must start masked.
        for (EditText field : new EditText[] {login.binding.tvPassword, register.binding.tvPassword, register.binding.tvPassword2,
                retrieve.binding.tvPassword, retrieve.binding.tvPassword2, modify.binding.oldPasswordInput, modify.binding.newPasswordInput}) {
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        CompoundButton preview = login.binding.cbPasswordPreview;
        for (boolean shown : new boolean[] {true, false}) {
            // The button is pressed around each click as a real touch would leave it; the first
            // pass expects the text shown, the second hidden again.
            preview.setPressed(true);
            preview.performClick();
            preview.setPressed(false);
            assertEquals(shown, !(login.binding.tvPassword.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }

    /** The agreement box on the login and register screens (earbuds and AI) draws a box that shows its state. */
    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void agreementBoxShowsItsState() {
        // The same id is looked up on both apps' login and register screens, and the screen's name
        // labels any failing assertion.
        for (Class<? extends Activity> screen : List.of(LoginActivity.class, RegisterActivity.class,
                com.selviro.ai.ui.LoginActivity.class, com.selviro.ai.ui.RegisterActivity.class)) {
            CompoundButton box = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.cb_user_agree_check);
            box.setChecked(true);
            // stateSetMatches checks that the drawable's current state includes state_checked, so
            // the box draws its checked look.
            assertTrue(screen.getName(), StateSet.stateSetMatches(new int[] {android.R.attr.state_checked},
                    box.getButtonDrawable().getState()));
        }
    }

    /** The register screen's e-mail tab turns the account field into an e-mail text field. */
    @Test
    public void registerEmailTabTakesEmailText() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.tvEmailLogin.performClick();
        // The expected type combines the text class with the e-mail address variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, activity.binding.tvUserId.getInputType());
    }

    /** The retrieve screen's e-mail tab turns the account field into an e-mail text field. */
    @Test
    public void retrieveEmailTabTakesEmailText() {
        RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        activity.binding.tvEmailLogin.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, activity.binding.tvUserId.getInputType());
    }

    @Test
    public void loginStoresTheSessionForTheNextStartAndOpensHome() throws Exception {
        account("13800000002", "abc12345");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On a small screen the form scrolls: the account field and the login and visitor buttons keep their size.
        assertTrue(activity.binding.tvUserId.getHeight() > 0 && activity.binding.tvlogin.getHeight() > 0
                && activity.binding.tvvisitor.getHeight() > 0);
        activity.binding.tvAreaCode.setText("+86");
        activity.binding.tvUserId.setText("13800000002");
        // A wrong password is tried first, so the same screen must recover and then log in.
        activity.binding.tvPassword.setText("wrong123");
        activity.binding.cbUserAgreeCheck.setChecked(true);
        activity.binding.tvlogin.performClick();
        await(() -> activity.errorDialog != null && activity.errorDialog.isAdded());
        TextView retry = activity.errorDialog.getDialog().findViewById(R.id.tv_ok);
        assertEquals("Try again", retry.getText().toString());
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the button's double-tap guard
        activity.binding.tvPassword.setText("abc12345");
        activity.binding.tvlogin.performClick();
        // Token, user info and the started activity arrive separately, so all three are awaited
        // together.
        await(() -> !preferences().getString("user_token", "").isEmpty()
                && preferences().getString("user_info", "").contains("13800000002")
                && shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(preferences().getString("user_token", "").isEmpty());
        assertTrue(preferences().getString("user_info", "").contains("13800000002"));
    }

    /** The visitor entry keeps the visit for the next start and opens home; a later login by e-mail, with no area code, ends it. */
    @Test
    public void visitorEntryAndEmailLoginOpenHome() throws Exception {
        // The account is registered by e-mail on the register screen, which keeps its hidden area code.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.tvEmailLogin.performClick();
        register.binding.tvUserId.setText("nina@example.com");
        register.binding.tvGetVcode.performClick();
        // The hidden area-code field still holds its value in e-mail mode, and the server keys the
        // code by that area and the address.
        String area = String.valueOf(register.binding.tvAreaCode.getText()).replace("+", "");
        // The code request is asynchronous, so the test waits until the server has one before
        // reading it.
        await(() -> server.lastVerifyCode(area, "nina@example.com") != null);
        register.binding.tvVcode.setText(server.lastVerifyCode(area, "nina@example.com"));
        register.binding.tvPassword.setText("abc12345");
        register.binding.tvPassword2.setText("abc12345");
        register.binding.cbUserAgreeCheck.setChecked(true);
        register.binding.tvRegister.performClick();
        // As in the register test, the code being used up marks the account as made.
        await(() -> server.lastVerifyCode(area, "nina@example.com") == null);
        LoginActivity visit = Robolectric.buildActivity(LoginActivity.class).setup().get();
        visit.binding.tvvisitor.performClick();
        // No wait is needed here: the visitor flag is already stored when the click returns.
        assertTrue(preferences().getBoolean("visitor", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(visit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(visit.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In phone mode the screen offers the switch to e-mail only, and in e-mail mode the switch back.
        assertFalse(login.binding.tvPhonelogin.isShown());
        // Switching to e-mail hides the area code, since an e-mail login sends none.
        login.binding.tvEmaillogin.performClick();
        assertFalse(login.binding.tvAreaCode.isShown());
        assertTrue(login.binding.tvPhonelogin.isShown() && !login.binding.tvEmaillogin.isShown());
        login.binding.tvUserId.setText("nina@example.com");
        login.binding.tvPassword.setText("abc12345");
        login.binding.cbUserAgreeCheck.setChecked(true);
        login.binding.tvlogin.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The default true means only a stored false passes, so the login must have ended the
        // visit explicitly.
        assertFalse(preferences().getBoolean("visitor", true));
        assertTrue(preferences().getString("user_info", "").contains("nina@example.com"));
        // The profile shows the address in its E-mail row, not as a phone number.
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("nina@example.com", ((TextView) profile.binding.lyMail.findViewById(R.id.tv_email)).getText().toString());
        // The phone row stays empty instead of showing the address.
        assertEquals("", ((TextView) profile.binding.lyPhone.findViewById(R.id.tv_phonenumber)).getText().toString());
    }
}
