/*
 * Checks both outcomes of RuntimePermissionRequest on a bare FragmentActivity. A permission
 * already granted answers true at once without a system request. A missing one is requested and
 * answers only when the result comes back.
 */
package app.core2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionCallback;
import app.prompt.ConfirmCallback;

/** A screen's permission request (RuntimePermissionRequest, as the settings QR scan and the photo pickers ask) tells its callback the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionAnswerTest {

    @Test
    public void grantedPermissionGoesOnAtOnceWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted on the shadow application before asking, so the request's check finds it already
        // held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();

        // The cast picks which callback type the method reference becomes; the other test passes a
        // PermissionCallback the same way.
        RuntimePermissionRequest.with(activity).permission(Manifest.permission.CAMERA).request((ConfirmCallback) answers::add);

        assertEquals(List.of(true), answers);
        // No system request was made for a permission already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedPermissionIsAskedAndTheRefusalReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        RuntimePermissionRequest.with(activity).permission(Manifest.permission.CAMERA).request((PermissionCallback) answers::add);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Nothing is answered while the request is still pending.
        assertEquals(List.of(), answers);
        // Delivers the refusal with the request code Robolectric recorded, as the system would
        // after the user denies.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), answers);
    }
}
