/*
 * Drives the e-mail and phone change screens end to end against a local AppServer that is started
 * once for the whole class. Each test signs in at least one account through the real API client,
 * types into the screen's binding, taps its buttons and waits for each result dialog through
 * answer. Verification codes are read back from the server with lastVerifyCode, so no code is ever
 * guessed. After a change the tests check the in-memory session, the "user_info" entry in shared
 * preferences, and which identifiers the server still accepts for login. signOut clears the
 * session after every test, so the next signIn starts signed out.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.content.SharedPreferences;
import android.os.Looper;

import com.calralix.audio.R;
import com.calralix.audio.data.response.LoginResponse;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import api.EarbudsApi;
import app.bluetooth.device.LoginHolder;
import app.dialog.MessageDialogFragment;
import app.core2.Md5Util;
import app.dispatch.CallTransMsgBinding;
import server.AppServer;

/** The profile's e-mail and phone changes, proven by a code the server sends, against the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ModifyContactActivityTest {
    /**
     * One server serves every test in the class, so accounts registered by one test stay
     * registered for the later ones; this is why each test signs in with its own phone numbers.
     */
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
        // Resets the same three session values that signIn sets, using false and null, so a later
        // test's screen cannot load the previous test's user.
        LoginHolder.requestManager.b = false;
        LoginHolder.requestManager.c = null;
        LoginHolder.requestManager.N(null);
    }

    /** Waits for the screen's result dialog with this message, then taps its OK as the user would. */
    private static void answer(Supplier<MessageDialogFragment> shown, String message) throws InterruptedException {
        // The supplier is read afresh on every check, so a dialog assigned to the field after this
        // call starts is still seen; requiring the exact message keeps an earlier dialog with
        // other text from passing as this result.
        await(() -> shown.get() != null && shown.get().isAdded() && message.equals(shown.get().message));
        MessageDialogFragment dialog = shown.get();
        assertEquals(message, dialog.message);
        // The OK view is found inside the dialog's own view tree and clicked, so the screen's
        // handler for that button runs as it would after a real tap.
        dialog.getDialog().findViewById(com.calralix.audio.R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the buttons' double-tap guard
    }

    /** Registers and signs in on the server, keeping the session as the login screen does. */
    private static void signIn(String phone) throws Exception {
        EarbudsApi api = ApiClient.getService();
        // A code has to be issued before register can succeed, so this request comes first and the
        // server records the code under area "86" and this number.
        api.sendVerifyCode("86", phone, "1", "1").execute();
        // The code the server just recorded is read back and passed to register; the password is
        // sent as its MD5 hash, the same form that login and the login helper below send.
        api.register("86", phone, server.lastVerifyCode("86", phone), Md5Util.md5("abc12345")).execute();
        // The reply's data supplies both the token and the user info that are stored in the
        // session just below.
        LoginResponse reply = api.login("86", phone, Md5Util.md5("abc12345")).execute().body();
        LoginHolder.requestManager.b = true;
        LoginHolder.requestManager.c = reply.getData().getToken();
        LoginHolder.requestManager.N(reply.getData().getUserInfo());
    }

    /**
     * Returns only the server's error code for a login with an empty area code and the shared
     * password; the tests expect 0 for an identifier the account signs in with and 2003 for a
     * number that was moved away or never registered.
     */
    private static int login(String userName) throws Exception {
        return ApiClient.getService().login("", userName, Md5Util.md5("abc12345")).execute().body().getErrorCode();
    }

    @Test
    public void mailChangeKeepsTheNewAddressForTheSignedInUser() throws Exception {
        signIn("13800000011");
        ModifyMailActivity activity = Robolectric.buildActivity(ModifyMailActivity.class).setup().get();
        // setup returns before the screen has loaded the signed-in user, so nothing is typed until
        // userInfo is set.
        await(() -> activity.userInfo != null);
        activity.binding.tvUserId.setText("nina@example.com");
        activity.binding.tvGetVcode.performClick();
        // Mail codes are recorded under an empty area code, so the lookup passes "" rather than
        // "86".
        await(() -> server.lastVerifyCode("", "nina@example.com") != null);
        // The code-sent message is confirmed and dismissed before the code is typed and the change
        // is tapped.
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_get_vcode_success));
        activity.binding.tvVcode.setText(server.lastVerifyCode("", "nina@example.com"));
        activity.binding.tvChangemail.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_modification_successful));
        // The answer's handler goes on after the dialog.
        await(() -> ((SharedPreferences) CallTransMsgBinding.getInstance().preferences)
                .getString("user_info", "").contains("nina@example.com"));

        // The session's user object now carries the new address.
        assertEquals("nina@example.com", LoginHolder.requestManager.p().getEmail());
        assertTrue(((SharedPreferences) CallTransMsgBinding.getInstance().preferences)
                .getString("user_info", "").contains("nina@example.com"));
        // Both the new address and the original phone number sign in, so a mail change adds an
        // identifier and leaves the phone login in place.
        assertEquals(0, login("nina@example.com"));
        assertEquals(0, login("13800000011"));
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewNumber() throws Exception {
        signIn("13800000012");
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        await(() -> activity.userInfo != null);
        // The area code is taken from the screen's own label with "+" removed (a label "+86" gives
        // "86"), so the code is looked up under the same key the screen sent.
        String area = activity.binding.tvAreaCode.getText().toString().replace("+", "");
        activity.binding.tvUserId.setText("13900000012");
        activity.binding.tvGetVcode.performClick();
        await(() -> server.lastVerifyCode(area, "13900000012") != null);
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_get_vcode_success));
        activity.binding.tvVcode.setText(server.lastVerifyCode(area, "13900000012"));
        activity.binding.tvChangephone.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_modification_successful));

        // Unlike the mail change, a successful phone change closes the screen.
        assertTrue(activity.isFinishing());
        assertEquals("13900000012", LoginHolder.requestManager.p().getUserName());
        assertTrue(((SharedPreferences) CallTransMsgBinding.getInstance().preferences)
                .getString("user_info", "").contains("13900000012"));
        // The new number signs in while the old one now gets 2003, the same code an unregistered
        // number gets, so the account was moved to the new number, not copied.
        assertEquals(0, login("13900000012"));
        assertEquals(2003, login("13800000012"));
    }

    /**
     * The phone change sends no code for a malformed number or the account's own, and a wrong code
     * changes nothing; a number another account holds is refused as register refuses it.
     */
    @Test
    public void phoneChangeRefusesBadNumbersAWrongCodeAndATakenNumber() throws Exception {
        // The first call only serves to register 13811110016, so another account holds that
        // number; the second call replaces the session, which leaves 13800000013 as the signed-in
        // user.
        signIn("13811110016");
        signIn("13800000013");
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        await(() -> activity.userInfo != null);
        String area = activity.binding.tvAreaCode.getText().toString().replace("+", "");
        // Paired by index with refusals: a seven-digit number expects the format error, and the
        // account's own number expects the prompt to enter a new number.
        String[] numbers = {"1380000", "13800000013"};
        int[] refusals = {R.string.wk_phone_format_error, R.string.wk_input_newphone};
        for (int i = 0; i < numbers.length; i++) {
            activity.binding.tvUserId.setText(numbers[i]);
            activity.binding.tvGetVcode.performClick();
            answer(() -> activity.errorDialog, activity.getString(refusals[i]));
            // No code recorded means the refusal happened before any request reached the server.
            assertNull(server.lastVerifyCode(area, numbers[i]));
        }

        activity.binding.tvUserId.setText("13900000013");
        // No code was ever requested for this number, so the server can only reject whatever is
        // typed here.
        activity.binding.tvVcode.setText("000000");
        activity.binding.tvChangephone.performClick();
        // Only waits for the dialog to be attached, so its error icon can be checked before answer
        // dismisses it.
        await(() -> activity.errorDialog.isAdded());
        assertEquals(com.calralix.audio.R.drawable.err, activity.errorDialog.iconResId);
        assertFalse(activity.isFinishing());
        // The refused change did not create the new number on the server.
        assertEquals(2003, login("13900000013"));
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_vcode_error));

        activity.binding.tvUserId.setText("13811110016");
        // A code is still issued for a number another account holds; the refusal comes only when
        // the change itself is submitted.
        activity.binding.tvGetVcode.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_get_vcode_success));
        activity.binding.tvVcode.setText(server.lastVerifyCode(area, "13811110016"));
        activity.binding.tvChangephone.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_user_already_register));
        assertFalse(activity.isFinishing());
        // After the refusal the session keeps the old number, and both accounts still sign in.
        assertEquals("13800000013", LoginHolder.requestManager.p().getUserName());
        assertEquals(0, login("13811110016"));
        assertEquals(0, login("13800000013"));
    }

    /** A malformed e-mail address gets no code; an address another account signs in with is refused. */
    @Test
    public void mailChangeRefusesAMalformedOrTakenAddress() throws Exception {
        EarbudsApi api = ApiClient.getService();
        // Registered straight through the API without a session, so this account holds the address
        // while the session belongs to the account signed in below.
        api.sendVerifyCode("", "held@example.com", "1", "1").execute();
        api.register("", "held@example.com", server.lastVerifyCode("", "held@example.com"), Md5Util.md5("abc12345")).execute();
        signIn("13800000014");
        ModifyMailActivity activity = Robolectric.buildActivity(ModifyMailActivity.class).setup().get();
        await(() -> activity.userInfo != null);
        // Lacks a dot after the "@" part, and the screen refuses it before requesting a code, as
        // the null lookup below confirms.
        activity.binding.tvUserId.setText("nina@example");
        activity.binding.tvGetVcode.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_email_format_error));
        assertNull(server.lastVerifyCode("", "nina@example"));

        activity.binding.tvUserId.setText("held@example.com");
        activity.binding.tvGetVcode.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_get_vcode_success));
        activity.binding.tvVcode.setText(server.lastVerifyCode("", "held@example.com"));
        activity.binding.tvChangemail.performClick();
        answer(() -> activity.errorDialog, activity.getString(R.string.wk_user_already_register));
        // The signed-in account was registered by phone and never got an address, so its e-mail
        // stays null after the refusal.
        assertNull(LoginHolder.requestManager.p().getEmail());
        assertEquals(0, login("held@example.com"));
    }
}
