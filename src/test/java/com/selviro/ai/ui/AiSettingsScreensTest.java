/*
 * Exercises the screens that AI settings lead to under Robolectric: feedback, the image browser,
 * web pages, the licence scanner and the log list. They run against one AppServer whose data
 * directory the tests read back from state.json and the upload paths. Settings are opened either
 * through startAiSetting's started intent or by an explicit intent, as the home button opens them.
 * signOutAi runs after every test, while the server stays up for the whole class.
 */
package com.selviro.ai.ui;

import static testing.TestEnvironment.signInAi;
import static testing.TestEnvironment.signOutAi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.goOnline;
import static testing.TestEnvironment.initFeatureAi;
import static testing.TestEnvironment.readyForLicenceCheck;
import static testing.TestEnvironment.serverOn;

import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util3.FileLogger;
import server.AppServer;

/** The screens the AI settings screen opens (it needs no licence), run as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AiSettingsScreensTest {
    private static AppServer server;
    /**
     * The server's data directory. Tests read its state.json and uploaded files to check what
     * really arrived.
     */
    private static File serverData;

    /** Left running and set: the licence service, built once, keeps the first server it is given. */
    @BeforeClass
    public static void startServer() throws Exception {
        // A new temporary directory each run, so earlier runs' feedback never shows up in
        // state.json.
        serverData = Files.createTempDirectory("ai-app-server").toFile();
        server = serverOn(serverData);
    }

    @After
    public void signOut() {
        signOutAi();
    }


    /**
     * initFeatureAi returns the FeatureAi the call is chained on. startAiSetting starts the screen
     * from the application, so the intent is taken from the application's shadow.
     */
    private static SettingsActivity openSettings() {
        initFeatureAi().startAiSetting();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /** Settings as the AI home's settings button opens them (not as the integrator's own settings entry). */
    private static SettingsActivity openSettingsFromTheHome() {
        // An explicit intent with no extras, built after init, matching how the home opens
        // settings.
        initFeatureAi();
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }

    /** A user's tap on a switch (its listener acts on pressed changes only). */
    private static void tap(android.widget.Switch toggle) {
        // Pressing the switch around the click makes the change look like the user's, so its
        // listener acts. Idling then runs whatever the click posted.
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceAssistantOnShowsTheWakeUpRowAndADeclinedMicrophoneTurnsItOff() {
        // The wake word was turned off before.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences_ai", 0).edit()
                .putBoolean("voice_wake_up", false).commit();
        // The integrator turns the assistant on after init; settings open from the home.
        initFeatureAi().setEnableVoiceAssistant(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ui.binding.SettingsBinding binding = (ui.binding.SettingsBinding) settings.binding;
        // The assistant switch starts off here, so the wake-up row starts GONE.
        assertEquals(android.view.View.GONE, binding.llVoiceWakeup.getVisibility());
        // The row hidden, its switch is not on the screen either.
        assertFalse(binding.swVoiceWakeUp.isShown());

        // Turned on, the microphone prompt is declined: the switch goes back off.
        tap(binding.swVoiceAssistant);
        // The confirm dialog's cancel stands for declining the microphone prompt.
        settings.confirmDialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.swVoiceAssistant.isChecked());

        // On again with the microphone granted: the wake-up row shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT);
        tap(binding.swVoiceAssistant);
        assertTrue(binding.swVoiceAssistant.isChecked());
        assertEquals(android.view.View.VISIBLE, binding.llVoiceWakeup.getVisibility());
        assertTrue(binding.swVoiceWakeUp.isShown());
        // Its switch shows the wake word off, as it is.
        assertFalse(app.config2.AppStateHolder.state.voiceWakeUp || binding.swVoiceWakeUp.isChecked());
    }

    @Test
    public void wakeUpTipNamesTheWakeWordTheEarbudsAppSet() {
        // The earbuds app's Home AI item sets its wake word (the one the wake engine listens for).
        FeatureAi.getInstance().setWakeUpKeyWord("小肯");
        SettingsActivity settings = openSettingsFromTheHome();
        assertEquals(settings.getString(R.string.ysai_voice_wake_up_tip, "小肯"),
                ((ui.binding.SettingsBinding) settings.binding).tvWakeUpTip.getText().toString());
    }

    @Test
    public void startAuthorisationWaitsForTheKeysAndShowsTheLicenceServersRefusal() throws Exception {
        // readyForLicenceCheck prepares the environment before the authorisation request.
        readyForLicenceCheck();
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_start_auth).performClick();
        // The refusal is raised from an asynchronous answer, so the test polls until the message
        // dialog is added.
        await(() -> settings.messageDialog.isAdded());
        // Only the prefix is fixed; the message is printed if the check fails.
        assertTrue(settings.messageDialog.message, settings.messageDialog.message.startsWith(settings.getString(R.string.ysai_auth_fail)));
        // The refusal's OK leaves the screen free: the spinner shown while waiting has closed.
        settings.messageDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the dismissal commit before the spinner's state is read.
        assertFalse(settings.loadingDialog.isAdded());
    }

    /** The rows show when the integrator asks and open the pages it gave (its dark ones in dark mode). */
    @Test
    public void policyAndAgreementRowsShowWhenTheIntegratorAsksAndOpenItsPages() {
        // Pages are keyed by the "en" language. Only the policy has a dark page, so the dark check
        // below uses the policy row.
        FeatureAi.getInstance().setShowPolicyAndAgreement(true)
                .addPolicyUrl("en", "https://host.example/policy").addAgreementUrl("en", "https://host.example/terms")
                .addDarkPolicyUrl("en", "https://host.example/policy-dark");
        // The finally block turns the rows off and clears AppStateHolder's three maps, whatever
        // the outcome, so later tests do not inherit them.
        try {
            SettingsActivity settings = openSettingsFromTheHome();
            assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.ll_privacy_policy).getVisibility());
            assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.ll_user_agreement).getVisibility());
            settings.findViewById(R.id.ll_privacy_policy).performClick();
            WebActivity policy = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            assertEquals(policy.getString(R.string.wk_privacy_policy), policy.binding.titleText.getText().toString());
            // The shadow WebView records the last URL it was asked to load.
            assertEquals("https://host.example/policy", shadowOf(policy.binding.webView).getLastLoadedUrl());
            settings.findViewById(R.id.ll_user_agreement).performClick();
            assertEquals("https://host.example/terms", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

            // The "+night" qualifier adds night mode to the configuration; settings built
            // afterwards pick the dark policy page.
            RuntimeEnvironment.setQualifiers("+night");
            SettingsActivity dark = openSettingsFromTheHome();
            dark.findViewById(R.id.ll_privacy_policy).performClick();
            assertEquals("https://host.example/policy-dark", shadowOf(dark).getNextStartedActivity().getStringExtra("url"));
        } finally {
            FeatureAi.getInstance().setShowPolicyAndAgreement(false);
            app.config2.AppStateHolder.state.sessionMap.clear();
            app.config2.AppStateHolder.state.callbackMap.clear();
            app.config2.AppStateHolder.state.responseMap.clear();
        }
    }

    @Test
    public void feedbackFromSettingsReachesTheServerForTheSignedInAccount() throws Exception {
        signInAi(server, "13900000011", "abc12345");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_feedback).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen is built from the exact intent settings started.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();

        activity.binding.editDescription.setText("The earbuds drop out on calls");
        activity.binding.editContact.setText("nina@example.com");
        // Submit is enabled once description and contact are both filled.
        assertTrue(activity.binding.tvSubmit.isEnabled());
        // Its clicks (and the clear button's) are debounced against the time since boot.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.binding.tvSubmit.performClick();
        // The request is answered off the main thread, so the test polls until the tip is added.
        await(() -> activity.tipDialog.isAdded());

        assertEquals(activity.getString(R.string.ysai_successfully_submit), activity.tipDialog.message);
        // The server records feedback in state.json under its data directory, so the sent text is
        // read back from there.
        String state = new String(Files.readAllBytes(new File(serverData, "state.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(state, state.contains("The earbuds drop out on calls"));
        assertTrue(state, state.contains("nina@example.com"));
    }

    @Test
    public void feedbackSignedOutIsRefusedByTheServerAndAsksForASignIn() throws Exception {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.binding.editDescription.setText("Signed out feedback");
        // A phone-style contact is accepted too; only the missing sign-in is refused.
        activity.binding.editContact.setText("010-12345678");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.binding.tvSubmit.performClick();
        await(() -> activity.tipDialog.isAdded());

        assertEquals(activity.getString(R.string.ysai_please_log_in), activity.tipDialog.message);
        String state = new String(Files.readAllBytes(new File(serverData, "state.json").toPath()), StandardCharsets.UTF_8);
        // The refused text must never have reached the server's state.
        assertFalse(state, state.contains("Signed out feedback"));
    }

    @Test
    public void feedbackWithAPictureSendsThePictureAndTheDaysLogs() throws Exception {
        signInAi(server, "13900000014", "abc12345");
        // The logger writes a line so today's logs exist to be zipped with the feedback.
        FileLogger.logInfo("AiSettingsScreensTest", "a line for the feedback logs");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        File picked = new File(feedback.getCacheDir(), "case.png");
        // The "picture" is plain text bytes; they come back unchanged from the server's upload,
        // which shows the file went up as is.
        Files.write(picked.toPath(), "a cracked case".getBytes(StandardCharsets.UTF_8));

        // The picture's Delete shows only once there is a picture.
        assertFalse(feedback.binding.ivDelete.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        feedback.binding.ivImage.performClick();
        // The picker intent is answered with the file's URI as RESULT_OK.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // imagePath is set once the upload has returned.
        await(() -> feedback.imagePath != null);
        assertTrue(feedback.binding.ivDelete.isShown());
        feedback.binding.editDescription.setText("The case cracked");
        feedback.binding.editContact.setText("nina@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        feedback.binding.tvSubmit.performClick();
        await(() -> feedback.tipDialog.isAdded());

        assertEquals(feedback.getString(R.string.ysai_successfully_submit), feedback.tipDialog.message);
        com.google.gson.JsonArray sent = com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(
                new File(serverData, "state.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("feedback");
        // New feedback is appended, so the last entry of the array belongs to this test.
        com.google.gson.JsonObject record = sent.get(sent.size() - 1).getAsJsonObject();
        // Stripping the base URL from the image URL leaves its path under the server's data
        // directory.
        assertEquals("a cracked case", new String(Files.readAllBytes(new File(serverData, record.get("image").getAsString().replace(server.baseUrl(), "")).toPath()),
                StandardCharsets.UTF_8));
        // The day's logs went up as a zip archive.
        String logs = record.get("online_docs").getAsString();
        // The path from "/uploads/" onward is resolved against the data directory. A zip archive
        // begins with the bytes "PK".
        byte[] zip = Files.readAllBytes(new File(serverData, logs.substring(logs.indexOf("/uploads/"))).toPath());
        assertEquals("PK", new String(zip, 0, 2, StandardCharsets.US_ASCII));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void feedbackImagePickedOpensInTheBrowserWhichSavesItToTheGallery() throws Exception {
        signInAi(server, "13900000013", "abc12345");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        File picked = new File(feedback.getCacheDir(), "crack.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        // No image yet: a tap asks the picker for one, and the picked image, once uploaded, fills the slot.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        feedback.binding.ivImage.performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // With no image yet, the tap asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(feedback).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picked)));
        // Uploaded (its server path kept), then shown once the image has loaded.
        await(() -> feedback.imagePath != null && !feedback.imagePath.isEmpty());
        idleUntil(() -> feedback.binding.ivImage.getDrawable() != null);
        // The picked file is copied, under its own name, into the cache's feedback directory, and
        // that copy is what the screen keeps.
        assertEquals(new File(feedback.getCacheDir() + "/feedback", "crack.png"), feedback.imageFile);
        assertEquals(android.view.View.VISIBLE, feedback.binding.ivDelete.getVisibility());
        org.junit.Assert.assertNotNull(feedback.binding.ivImage.getDrawable());

        // With an image, a tap opens it in the browser, whose save button puts it in the gallery.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        feedback.binding.ivImage.performClick();
        Intent browse = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ImageBrowseActivity browser = Robolectric.buildActivity(ImageBrowseActivity.class, browse).setup().get();
        // The browser receives the URI of the kept copy, not the original file.
        assertEquals(android.net.Uri.fromFile(feedback.imageFile), browser.imageUri);
        browser.binding.ivSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow resolver records inserts; the first one is the gallery entry, named after the
        // file.
        android.content.ContentValues saved = shadowOf(browser.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("crack.png", saved.getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(browser.getString(R.string.ysai_image_save_success_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureOfAWebPageThatCannotBeDownloadedIsNotCalledSaved() throws Exception {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("title", "Help").putExtra("url", server.baseUrl() + "/help")).setup().get();
        // The hit test reports an image under /uploads/ that the server does not have.
        shadowOf(page.binding.webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "/uploads/missing.png"));
        // The page's long-click listener is called directly, as a long press on the image would.
        shadowOf(page.binding.webView).getOnLongClickListener().onLongClick(page.binding.webView);
        // The download fails asynchronously, so the test polls until any toast has been shown.
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(page.getString(R.string.ysai_image_save_fail_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyThePageTheWebScreenOpenedMayUseTheMicrophone() {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity.class).putExtra("title", "Help").putExtra("url", server.baseUrl() + "/help")).setup().get();
        android.webkit.WebChromeClient client = shadowOf(page.binding.webView).getWebChromeClient();
        List<String> answers = new java.util.ArrayList<>();
        // The page's own origin is the server base URL with a trailing slash, so it is granted;
        // the other origin is denied. Answers are listed in request order.
        client.onPermissionRequest(microphone(server.baseUrl() + "/", answers));
        client.onPermissionRequest(microphone("https://elsewhere.example/", answers));
        assertEquals(List.of("granted", "denied"), answers);
    }

    /** A page's request to record, from its origin, whose answer is added to answers. */
    private static android.webkit.PermissionRequest microphone(String origin, List<String> answers) {
        return new android.webkit.PermissionRequest() {
            public android.net.Uri getOrigin() { return android.net.Uri.parse(origin); }
            // RESOURCE_AUDIO_CAPTURE is the resource a page names when it asks to record.
            public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("granted"); }
            public void deny() { answers.add("denied"); }
        };
    }

    /** MediaStore's getBitmap as Android runs it (Robolectric's own answers a blank 100 x 100 picture). */
    @org.robolectric.annotation.Implements(android.provider.MediaStore.Images.Media.class)
    public static class DecodingMediaStore {
        @org.robolectric.annotation.Implementation
        protected static android.graphics.Bitmap getBitmap(android.content.ContentResolver resolver, android.net.Uri uri)
                throws java.io.IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                // BitmapFactory reads real pixels from the stream, which the native graphics mode
                // of the calling test makes possible.
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(shadows = DecodingMediaStore.class)
    public void licenceCodeScannedFromAPictureIsOfferedForThisDevice() throws Exception {
        // Camera permission is granted too, so the scanner screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.CAMERA);
        // goOnline prepares the environment before settings open.
        goOnline();
        SettingsActivity settings = openSettings();

        // Switch licence: its tip's button opens the scanner.
        settings.findViewById(R.id.ll_switch_license).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch-licence tip's OK button starts the scanner for a result.
        settings.messageDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(QRCodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        // No camera here: the code is read from a picture picked in the scanner.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scan.intent).setup().get();
        // The picture button asks for an image with ACTION_PICK.
        scanner.findViewById(R.id.tv_photo_pick).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(scanner.getCacheDir(), "code.png");
        // ZXing encodes the text into a 240 x 240 BitMatrix, and each of its 57,600 cells is
        // copied pixel by pixel: set cells black, others white.
        com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("TEST-CODE-0001", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Decoding runs asynchronously; the scanner finishes once it has set its result.
        await(scanner::isFinishing);
        assertEquals("TEST-CODE-0001", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));

        // Back on settings, the code is offered for this device before anything is sent.
        shadowOf(settings).receiveResult(scan.intent, android.app.Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.licenseDialog.isAdded());
        // Before anything is sent, the offer's message names the device id.
        assertTrue(settings.licenseDialog.message, settings.licenseDialog.message.contains("AA:BB:CC:DD:EE:01"));

        // Confirmed, a code that is no licence is refused and the screen says so.
        settings.licenseDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> settings.messageDialog.isAdded());
        // A code that is no licence comes back with the ysai_unbind_failed text, and the message
        // ends with the scanned code.
        assertTrue(settings.messageDialog.message, settings.messageDialog.message.startsWith(settings.getString(R.string.ysai_unbind_failed)));
        assertTrue(settings.messageDialog.message, settings.messageDialog.message.endsWith("TEST-CODE-0001"));
    }

    @Test
    public void logFilesScreenListsWhatTheLoggerWroteAndClearsThem() throws Exception {
        FileLogger.logInfo("AiSettingsScreensTest", "a line for the log file screen");
        // remote_1.log is created in today's log directory; createNewFile returning true shows it
        // did not exist before.
        File remote = new File(FileLogger.logDir(new java.util.Date()), "remote_1.log");
        assertTrue(remote.createNewFile());
        SettingsActivity settings = openSettings();
        // A long press on the title opens the log files screen.
        settings.findViewById(R.id.tv_title).performLongClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LogFileActivity.class.getName(), next.getComponent().getClassName());
        LogFileActivity activity = Robolectric.buildActivity(LogFileActivity.class, next).setup().get();

        List<?> files = activity.fileAdapter.getCurrentList();
        File log = new File(FileLogger.logDir(new java.util.Date()), "app.log");
        // The list holds the logger's app.log but leaves remote_1.log out.
        assertTrue(files.contains(log));
        assertFalse(files.contains(remote));
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("a line for the log file screen"));
        // The label uses a full-width colon before the directory from getLogDir.
        assertEquals("Dir：" + FileLogger.getLogDir(), activity.binding.tvPath.getText().toString());

        // Clearing deletes the listed files (the screen's own later log lines may start a new one).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The clear button deletes the listed files after the debounce wait above.
        activity.binding.ivClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After clearing, app.log is either gone or a new file without the earlier line.
        assertFalse(log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                .contains("a line for the log file screen"));
    }
}
