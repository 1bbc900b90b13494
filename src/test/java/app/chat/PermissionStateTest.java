/*
 * Exercises the permission helpers of the photo picker and device screens. RecognizingListener
 * checks grants and builds settings intents, DeviceFragment classifies permissions and gives their
 * minimum SDK level, and AppLog2.listOf wraps the arrays passed to hasPermissions. Grants are
 * changed through the application's shadow.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionStateTest {

    @Test
    public void cameraCheckOfThePhotoPickerFollowsTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(RecognizingListener.hasPermissions(app, AppLog2.listOf(new String[]{"android.permission.CAMERA"})));
        // Before any grant, resolveStatus gives −1, the value of PackageManager.PERMISSION_DENIED.
        assertEquals(-1, RecognizingListener.resolveStatus(app, "android.permission.CAMERA"));

        Shadows.shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertTrue(RecognizingListener.hasPermissions(app, AppLog2.listOf(new String[]{"android.permission.CAMERA"})));
        // Every listed permission must be granted: CAMERA alone passes, but adding the ungranted
        // RECORD_AUDIO fails.
        assertFalse(RecognizingListener.hasPermissions(app, AppLog2.listOf(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})));
    }

    @Test
    public void settingsPermissionsOpenTheirOwnScreenAndOthersTheAppPage() {
        Application app = RuntimeEnvironment.getApplication();
        // true for MANAGE_EXTERNAL_STORAGE and false for CAMERA; below, the first gets the
        // all-files-access settings action and the second the app details page.
        assertTrue(DeviceFragment.isRuntimePermission("android.permission.MANAGE_EXTERNAL_STORAGE"));
        assertFalse(DeviceFragment.isRuntimePermission("android.permission.CAMERA"));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                RecognizingListener.helper.buildPermissionIntent(app, "android.permission.MANAGE_EXTERNAL_STORAGE").getAction());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                RecognizingListener.helper.buildPermissionIntent(app, "android.permission.CAMERA").getAction());
        // 33 is the API level that introduced POST_NOTIFICATIONS, and 23 the level from which
        // CAMERA is requested at runtime.
        assertEquals(33, DeviceFragment.getPermissionMinSdk("android.permission.POST_NOTIFICATIONS"));
        assertEquals(23, DeviceFragment.getPermissionMinSdk("android.permission.CAMERA"));
    }
}
