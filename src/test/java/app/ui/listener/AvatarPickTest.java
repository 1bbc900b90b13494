/*
 * Drives the personal-info screen under Robolectric against one app server for the whole class.
 * The avatar test registers and logs in an account through the API client. It copies the reply's
 * token and user info into LoginHolder.requestManager and taps through the avatar selector. It
 * then answers the picker with a freshly written PNG and waits until the held user has an icon URL
 * under the server's uploads path. The camera test walks the same selector to the camera entry and
 * checks that granting the camera permission leads to an image-capture intent.
 */
package app.ui.listener;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.calralix.audio.R;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.ui.PersonalInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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
import server.AppServer;

/** A photo picked for the avatar is compressed, uploaded, and becomes the signed-in user's avatar. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPickTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Created once before the first test and stopped in stopServer after the last, so both
        // tests talk to the same server.
        server = freshServer();
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @After
    public void signOut() {
        // Puts requestManager's b, c and d back to false and null after each test, because
        // LoginHolder is static and would otherwise carry this account into the next test.
        LoginHolder.requestManager.b = false;
        LoginHolder.requestManager.c = null;
        LoginHolder.requestManager.d = null;
    }

    @Test
    public void pickedPhotoBecomesTheAvatarAndTheNicknameStays() throws Exception {
        EarbudsApi api = ApiClient.getService();
        // The verify code has to be requested first, because register reads it back with
        // lastVerifyCode for the same area code and number.
        api.sendVerifyCode("86", "13800000031", "1", "1").execute();
        String password = "e14fcd72fc01736928c70c08a0328de5";
        api.register("86", "13800000031", server.lastVerifyCode("86", "13800000031"), password).execute();
        LoginResponse reply = api.login("86", "13800000031", password).execute().body();
        LoginHolder.requestManager.b = true;
        LoginHolder.requestManager.c = reply.getData().getToken();
        // The nickname is set to "Ann" before the user is handed to N, so the last assertion can
        // show that the upload left it untouched.
        reply.getData().getUserInfo().setNickName("Ann");
        LoginHolder.requestManager.N(reply.getData().getUserInfo());

        // The screen is built only after requestManager holds the reply's data. setup() takes it
        // through create, start and resume, and each click below is followed by an idle so the
        // dialog it posts is showing before its views are looked up.
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        activity.findViewById(R.id.ly_head_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectorDialog.getDialog().findViewById(R.id.tv_choose_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery picker itself never runs; only its intent is kept, so the result can be
        // delivered against that same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A real 40x40 PNG in the cache directory gives the screen a readable file at a file URI
        // to compress and upload.
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload completes asynchronously, so idleUntil keeps running the looper until the
        // held user's icon URL is set.
        idleUntil(() -> LoginHolder.requestManager.p().getIconUrl() != null);

        String icon = LoginHolder.requestManager.p().getIconUrl();
        assertNotNull(icon);
        // The URL itself is the assertion message, so a failure shows where the icon actually
        // points.
        assertTrue(icon, icon.startsWith(server.baseUrl() + "/uploads/"));
        assertEquals("Ann", LoginHolder.requestManager.p().getNickName());
    }

    /** The camera, OK on the permission prompt: the camera permission is asked, and granted, the camera opens. */
    @Test
    public void cameraAsksItsPermissionThenOpens() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        activity.findViewById(R.id.ly_head_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectorDialog.getDialog().findViewById(R.id.tv_photo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the picker's double-tap guard
        activity.tipDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The picker asks through its fragment and through the activity; the fragment's answer opens the camera.
        int asked = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        // The second queued request, from the activity, is taken and dropped so the final check
        // sees only what the permission answer starts.
        shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric's package manager resolves no camera by default. Registering a component
        // with an IMAGE_CAPTURE filter in the default category lets the capture intent resolve.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // The answer is delivered directly with the request code read above and 0, which is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(asked, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
