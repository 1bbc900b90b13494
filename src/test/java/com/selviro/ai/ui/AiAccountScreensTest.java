/*
 * Runs the AI account screens (email, phone, password, register, login and user info) against a
 * local AppServer under Robolectric, tapping views as a user would. One server is started for the
 * whole class, and signOutAi runs after every test. Most tests sign in, build a screen, fill its
 * fields and tap through the helper tap. They then poll with await until shownTip reports a dialog
 * on screen. The server is then asked, through ApiClient or raw OkHttp calls, whether the change
 * really happened there.
 */
package com.selviro.ai.ui;

import static testing.TestEnvironment.signInAi;
import static testing.TestEnvironment.signOutAi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.calralix.audio.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config2.ResultKey;
import app.network.ApiClient;
import app.task.CommonDialog;
import server.AppServer;

/** The AI side's account screens against the app server's stand-in, tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selviro.ai.constant")
public class AiAccountScreensTest {
    /**
     * Shared by every test in the class: it is created once in startServer and stopped once in
     * stopServer. Accounts and codes left by one test therefore stay on the server for the later
     * ones.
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
        // Runs after every test so that a signed-in session never leaks into the next test's
        // screens.
        signOutAi();
    }


    /** Clicks a view after the debounce window of the app's click listeners has passed. */
    private static void tap(android.view.View view) {
        // The two-second idle moves the main looper's clock, and with it uptime, past the
        // listeners' debounce window. A click right after an earlier one could otherwise be
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        view.performClick();
    }

    private static String shownTip(CommonDialog dialog) {
        // Answers null both before any dialog exists and while one exists but is not added. await
        // loops can therefore poll it until a tip is really on screen, and message is read only
        // then.
        return dialog == null || !dialog.isAdded() ? null : dialog.message;
    }

    @Test
    public void editEmailSendsTheCodeThenChangesTheAccountsEmail() throws Exception {
        signInAi(server, "13900000001", "abc12345");
        EditEmailActivity activity = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        activity.binding.tvUserId.setText("nina@example.com");
        tap(activity.binding.tvGetVcode);
        // The code request is answered off the main thread, so the tip only appears after its
        // callback; await polls for it.
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        // Dismissing and idling takes the first tip off screen. Without this, the next await would
        // pass at once on the old message.
        activity.tipDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The e-mail route stores its code under an empty area code, while the phone routes below
        // use "86".
        activity.binding.tvVcode.setText(server.lastVerifyCode("", "nina@example.com"));
        tap(activity.binding.tvChange);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_modification_successful), shownTip(activity.tipDialog));
        // getEmail on ResultKey.second.q() already returns the new address once the success tip
        // shows.
        assertEquals("nina@example.com", ResultKey.second.q().getEmail());
        // The success tip's OK button finishes the screen.
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
        // The server moved the account to the new address: it signs in with it.
        assertEquals(0, ApiClient.getService().login("1", "", "nina@example.com", "abc12345").execute().body().getErrorCode());
    }

    @Test
    public void editEmailWithAWrongCodeShowsTheServersRefusalAndKeepsTheAddress() throws Exception {
        signInAi(server, "13900000006", "abc12345");
        EditEmailActivity activity = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        activity.binding.tvUserId.setText("otto@example.com");
        // "0000" was never sent by the server, so the change is refused without a code request.
        activity.binding.tvVcode.setText("0000");
        tap(activity.binding.tvChange);
        await(() -> shownTip(activity.tipDialog) != null);
        // The expected text comes from ResponseCode.getCodeString for the server's code 2009, the
        // same lookup the screen uses.
        assertEquals(com.selviro.ai.data.response.ResponseCode.getCodeString(activity, 2009), shownTip(activity.tipDialog));
        // The account never had an address, so after the refusal getEmail still returns null.
        assertEquals(null, ResultKey.second.q().getEmail());
        // The screen stays open so the user can correct the code.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void editPhoneSendsTheCodeForTheShownAreaThenChangesTheAccountsNumber() throws Exception {
        signInAi(server, "13900000002", "abc12345");
        EditPhoneActivity activity = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        activity.binding.tvUserId.setText("13900000022");
        tap(activity.binding.tvGetVcode);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        activity.tipDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The code is looked up under area "86", the area the screen sends with the number.
        activity.binding.tvVcode.setText(server.lastVerifyCode("86", "13900000022"));
        tap(activity.binding.tvChange);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_modification_successful), shownTip(activity.tipDialog));
        // After the success tip, getUserName on ResultKey.second.q() returns the new number.
        assertEquals("13900000022", ResultKey.second.q().getUserName());
        // Signing in with the new number and the old password gives errorCode 0 on the server.
        assertEquals(0, ApiClient.getService().login("1", "86", "13900000022", "abc12345").execute().body().getErrorCode());
    }

    @Test
    public void bindPhoneSendsTheCodeForTheShownAreaThenBindsTheNumber() throws Exception {
        signInAi(server, "13900000007", "abc12345");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        activity.binding.tvUserId.setText("13900000077");
        tap(activity.binding.tvGetVcode);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        activity.tipDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The code generated for area "86" and the new number is typed in, as a user would copy it
        // from the message.
        activity.binding.tvVcode.setText(server.lastVerifyCode("86", "13900000077"));
        tap(activity.binding.tvChange);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_modification_successful), shownTip(activity.tipDialog));
        // The bound number now signs in with the account's password, so the server linked it.
        assertEquals(0, ApiClient.getService().login("1", "86", "13900000077", "abc12345").execute().body().getErrorCode());
    }

    /** Changing the password sends it encrypted with the service key, which is native: only the code request (and its countdown) runs. */
    @Test
    public void editPasswordAsksForTheCodeWithTheShownAreaCode() throws Exception {
        signInAi(server, "13900000003", "abc12345");
        EditPasswordActivity activity = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // On a small screen the form scrolls: its last fields and the confirm button keep their size.
        assertTrue(activity.binding.tvUserId.getHeight() > 0 && activity.binding.tvVcode.getHeight() > 0
                && activity.binding.tvRetrievePassword.getHeight() > 0);
        activity.binding.tvUserId.setText("13900000003");
        activity.binding.tvPassword.setText("new12345");
        tap(activity.binding.tvGetVcode);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        // A stored code proves the request reached the server with area "86" and the typed number.
        assertTrue(server.lastVerifyCode("86", "13900000003") != null);
        // Ten seconds of looper time run the countdown forward. The label then shows the
        // ysai_vcode_second text with 50, and the button stays disabled while the count runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.ysai_vcode_second, "50"), activity.binding.tvGetVcode.getText().toString());
        assertTrue(!activity.binding.tvGetVcode.isEnabled());
    }

    /** The new password is sent as an HMAC with the service key, which is native: only the code request runs. */
    @Test
    public void retrievePasswordAsksForTheCodeWithTheShownAreaCode() throws Exception {
        signInAi(server, "13900000004", "abc12345");
        // The test signs out by hand so the retrieve screen opens signed out; @After calls
        // signOutAi again at the end.
        signOut();
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        assertTrue(activity.binding.tvUserId.getHeight() > 0 && activity.binding.tvVcode.getHeight() > 0
                && activity.binding.tvRetrievePassword.getHeight() > 0);
        activity.binding.tvUserId.setText("13900000004");
        activity.binding.tvPassword.setText("new12345");
        tap(activity.binding.tvGetVcode);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        assertTrue(server.lastVerifyCode("86", "13900000004") != null);
        // Right after the request the code button is already disabled by its countdown.
        assertTrue(!activity.binding.tvGetVcode.isEnabled());
    }

    /** Registering sends the password as an HMAC with the service key, which is native: the code request and the fields' checks run. */
    @Test
    public void registerAsksForTheCodeWithTheShownAreaCodeAndChecksThePasswords() throws Exception {
        // No sign-in happens here: registering begins signed out.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.tvUserId.setText("13900000010");
        tap(activity.binding.tvGetVcode);
        await(() -> shownTip(activity.tipDialog) != null);
        assertEquals(activity.getString(R.string.ysai_get_vcode_success), shownTip(activity.tipDialog));
        activity.tipDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.tvVcode.setText(server.lastVerifyCode("86", "13900000010"));
        activity.binding.tvPassword.setText("abc12345");
        // The second password differs from the first only in its last character.
        activity.binding.tvPasswordAgain.setText("abc12346");
        activity.binding.cbAgree.setChecked(true);
        // The button is enabled once every field is filled and the box is ticked. The mismatch is
        // caught on the tap, not by keeping the button disabled.
        assertTrue(activity.binding.tvRegister.isEnabled());
        tap(activity.binding.tvRegister);
        // A plain idle is enough because the mismatch tip is raised on the main thread without a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ysai_password_inconsistency), shownTip(activity.tipDialog));
    }

    /** The password fields hide their text from the start (until the preview box is ticked). */
    @Test
    public void passwordFieldsHideTheirText() {
        // The four screens are built signed out, just far enough for setup to apply each field's
        // input type.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        for (android.widget.EditText field : new android.widget.EditText[] {login.binding.tvPassword, register.binding.tvPassword,
                register.binding.tvPasswordAgain, retrieve.binding.tvPassword, retrieve.binding.tvPasswordAgain,
                edit.binding.tvPassword, edit.binding.tvPasswordAgain}) {
            // Each field must carry PasswordTransformationMethod straight after setup.
            assertTrue(field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        }
        // On a small screen the login form scrolls: its fields and the register link keep their size.
        assertTrue(login.binding.tvUserId.getHeight() > 0 && login.binding.tvPassword.getHeight() > 0
                && login.binding.tvRegister.getHeight() > 0);
    }

    @Test
    public void userInfoShowsTheSignedInUserAndOpensItsEditScreens() throws Exception {
        signInAi(server, "13900000005", "abc12345");
        // The nickname is changed through ApiClient directly. The user info from a fresh login is
        // then handed to ResultKey.second.O before the screen is built.
        ApiClient.getService().editNickName("Lea").execute();
        ResultKey.second.O(ApiClient.getService().login("1", "86", "13900000005", "abc12345").execute().body().getData().getUserInfo());
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Each row shows its value (this account has no e-mail).
        assertEquals("13900000005", ((TextView) activity.binding.phoneLayout.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("Lea", ((TextView) activity.binding.nicknameLayout.findViewById(R.id.tv_nickname)).getText().toString());
        // The account has no address, so the row's text is empty rather than null.
        assertEquals("", ((TextView) activity.binding.emailLayout.findViewById(R.id.tv_email)).getText().toString());
        // With no licence the AI usage and device activation entries are hidden, their words too.
        assertTrue(!activity.findViewById(R.id.tv_ai_usage).isShown() && !activity.findViewById(R.id.tv_device_activation).isShown());

        // Each row's click starts its own edit screen; getNextStartedActivity takes the started
        // intents one at a time.
        activity.binding.phoneLayout.performClick();
        assertEquals(EditPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.emailLayout.performClick();
        assertEquals(EditEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.passwordLayout.performClick();
        assertEquals(EditPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A nickname changed in user info is still shown when the user comes back to the screen. */
    @Test
    public void nicknameChangedInUserInfoIsShownOnReturn() throws Exception {
        signInAi(server, "13900000040", "abc12345");
        org.robolectric.android.controller.ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        tap(screen.get().binding.nicknameLayout);
        // Idling commits the fragment that holds the nickname dialog, so getDialog returns a
        // dialog to fill.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = screen.get().editTextDialogFragment.getDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.tv_msg)).setText("Lea");
        dialog.findViewById(R.id.tv_ok).performClick();
        await(() -> shownTip(screen.get().tipDialog) != null);
        // The controller walks the screen through pause, stop, restart, start and resume, as a
        // return from another screen does. The nickname must still be shown afterwards.
        screen.pause().stop().restart().start().resume();
        assertEquals("Lea", screen.get().binding.nicknameText.getText().toString());
    }

    @Test
    public void deleteAccountDeletesItOnTheServerSignsOutAndOpensLogin() throws Exception {
        // FeatureAi is initialised before signing in, as the logout tests below also do.
        testing.TestEnvironment.initFeatureAi();
        signInAi(server, "13900000008", "abc12345");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.binding.deleteAccountLayout);
        // Idling commits the delete confirmation that tipDialog holds at this point.
        shadowOf(Looper.getMainLooper()).idle();
        // Retrofit answers on its own thread here: the server waits until the question has closed.
        synchronized (server) {
            activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        String deleted = activity.getString(R.string.ysai_delete_account_success);
        // tipDialog first holds the question and then the result, so the wait compares the text
        // instead of only checking for a dialog.
        await(() -> deleted.equals(shownTip(activity.tipDialog)));
        assertEquals(deleted, shownTip(activity.tipDialog));
        // ResultKey.second.b is false once deletion has finished.
        assertTrue(!ResultKey.second.b);
        // The deleted account no longer signs in: the server answers 2003 instead of 0.
        assertEquals(2003, ApiClient.getService().login("1", "86", "13900000008", "abc12345").execute().body().getErrorCode());
        // The result tip's OK button starts LoginActivity and finishes user info.
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Logged out in user info, the next start of the app does not sign the user in again. */
    @Test
    public void logoutOpensLoginAndTheNextStartRestoresNoUser() throws Exception {
        testing.TestEnvironment.initFeatureAi();
        signInAi(server, "13900000010", "abc12345");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Both the first row and the logout text must have laid-out height, so the logout entry
        // stays reachable.
        assertTrue(activity.binding.phoneLayout.getHeight() > 0 && activity.binding.logoutText.getHeight() > 0);
        tap(activity.binding.logoutText);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second initFeatureAi acts as the next app start, and it must find nothing to restore.
        testing.TestEnvironment.initFeatureAi();
        assertTrue(!ResultKey.second.b && ResultKey.second.q() == null);
    }

    /** Logged out in user info while the server is slow to answer, the session ends there: its token no longer works. */
    @Test
    public void logoutEndsTheSessionOnTheServerEvenWhenItWaitsItsTurn() throws Exception {
        testing.TestEnvironment.initFeatureAi();
        signInAi(server, "13900000011", "abc12345");
        // The token is copied as a string before logout, so it can still be sent once the session
        // has cleared it.
        String token = ResultKey.second.c.toString();
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.binding.logoutText);
        shadowOf(Looper.getMainLooper()).idle();
        // Five requests still unanswered (as many as OkHttp sends to one host at once): the logout is sent after the token is cleared.
        synchronized (server) {
            for (int i = 0; i < 5; i++) {
                // While the lock is held, the server answers none of these five calls, so OkHttp's
                // per-host slots stay full and the logout request has to queue.
                ApiClient.getService().getDeviceList().enqueue(new audio.eq.EqModelImpl());
            }
            activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        }
        // A raw OkHttp POST with the old token header bypasses ApiClient, whose own token is
        // cleared by now.
        okhttp3.Request asTheOldSession = new okhttp3.Request.Builder().url(server.baseUrl() + "/index.php/home/system/getDeviceList")
                .header("token", token).post(okhttp3.RequestBody.create(new byte[0])).build();
        // Answers true only when the server replies with errorCode 1002. A failed call counts as
        // not yet, so await keeps polling until the queued logout has reached the server.
        java.util.function.BooleanSupplier refused = () -> {
            try (okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(asTheOldSession).execute()) {
                return com.google.gson.JsonParser.parseString(reply.body().string()).getAsJsonObject().get("errorCode").getAsInt() == 1002;
            } catch (java.io.IOException e) {
                return false;
            }
        };
        await(refused);
        // The check runs once more after the wait, so a timed-out await still fails the test here.
        assertTrue(refused.getAsBoolean());
    }

    /** A photo chosen from the album in user info is compressed (Luban), uploaded and kept as the account's avatar. */
    @Test
    public void albumPhotoInUserInfoBecomesTheAvatar() throws Exception {
        signInAi(server, "13900000030", "abc12345");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.binding.avatarLayout);
        shadowOf(Looper.getMainLooper()).idle();
        activity.choosePhotoDialog.getDialog().findViewById(R.id.tv_choose_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's intent is kept so its result can be delivered back to the screen.
        android.content.Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A photo of noise, large enough (over Luban's 100 KB) to be compressed before the upload.
        int[] pixels = new int[800 * 800];
        // The fixed seed 7 gives the same picture on every run. Random colours compress poorly, so
        // 800 x 800 = 640,000 pixels make a PNG far over 100 KB.
        java.util.Random noise = new java.util.Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing 0xff000000 keeps each pixel fully opaque over the random 24-bit colour.
            pixels[i] = 0xff000000 | noise.nextInt(0x1000000);
        }
        java.io.File photo = new java.io.File(activity.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(pixels, 800, 800, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chosen file's URI comes back as a RESULT_OK result, just as the album would return
        // it.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        String changed = activity.getString(R.string.ysai_modification_successful);
        await(() -> changed.equals(shownTip(activity.tipDialog)));

        // A fresh login reads the icon URL the server now stores for the account.
        String icon = ApiClient.getService().login("1", "86", "13900000030", "abc12345").execute()
                .body().getData().getUserInfo().getIconUrl();
        assertTrue(icon, icon != null && icon.startsWith(server.baseUrl() + "/uploads/"));
        try (java.io.InputStream uploaded = new java.net.URL(icon).openStream()) {
            long size = uploaded.readAllBytes().length;
            // An upload smaller than the PNG on disk shows the compression ran; the message prints
            // both sizes.
            assertTrue(size + " of " + photo.length(), size > 0 && size < photo.length());
        }
        // The screen shows the uploaded picture, not the default avatar (a plain shape).
        idleUntil(() -> activity.binding.avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(activity.binding.avatarImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void takePhotoInUserInfoOpensTheCamera() throws Exception {
        signInAi(server, "13900000009", "abc12345");
        // The camera permission is granted before the screen opens, so the permission check does
        // not hold back the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The phone's camera app.
        android.content.ComponentName cameraApp = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        android.content.IntentFilter capture = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // The filter needs CATEGORY_DEFAULT, since an implicit intent started with startActivity
        // only resolves to activities that declare it.
        capture.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(activity.binding.avatarLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's photo row is the one that asks for the camera, unlike tv_choose_photo in
        // the album test.
        activity.choosePhotoDialog.getDialog().findViewById(R.id.tv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
