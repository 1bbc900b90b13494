/*
 * Checks that the first-pairing fragment's scan permission prompt makes a runtime permission
 * request only on confirm. The fragment is attached without a view to a Robolectric activity, and
 * the activity's shadow records the last request, so its state after each callback shows what was
 * asked.
 */
package android.support.v4.media.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.device.FirstPairFragment;

/**
 * The first-pairing page's scan permission prompt (q_2 kind 5): a confirm asks for the missing
 * permissions, a cancel asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanPermissionPromptTest {

    @Test
    public void confirmAsksForTheMissingPermissionsAndCancelDoesNot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FirstPairFragment fragment = new FirstPairFragment();
        // Added without a container and committed synchronously, so the fragment is attached
        // before the prompt calls into it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.tag).commitNow();
        String[] missing = {"android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION"};
        ShadowActivity shadow = shadowOf(activity);

        // Cancel runs first, because once a request is recorded the null check could no longer
        // tell anything.
        new q_2(5, fragment, missing, false).onCancel();
        assertNull(shadow.getLastRequestedPermission());

        new q_2(5, fragment, missing, false).onConfirm();
        assertArrayEquals(missing, shadow.getLastRequestedPermission().requestedPermissions);
    }
}
