/*
 * Confirms that clicking OK in the About screen's cancel-agreement dialog clears the stored policy
 * consent and finishes the hosting activity. The test first rebuilds the app-level wiring, the
 * shared preferences and the lifecycle tracker, because the assertions read consent through that
 * same preferences instance and the activity must pass through the tracker.
 */
package app.agreement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import com.calralix.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth.device.ProfileHolder;
import app.dispatch.CallTransMsgBinding;
import app.task.CommonDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CancelAgreeConfirmListenerTest {

    /** The About screen's cancel-agreement dialog, confirmed: consent gone, open screens closed. */
    @Test
    public void confirmingWithdrawsConsentAndClosesOpenScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // As App.onCreate does: the preferences and the open-screen tracker.
        CallTransMsgBinding.init(app);
        // Registered before the activity is built, so the activity's creation passes through the
        // tracker.
        app.registerActivityLifecycleCallbacks(ProfileHolder.instance);
        SharedPreferences preferences = CallTransMsgBinding.getInstance().preferences;
        // commit writes synchronously, and presetting true makes the later false a real change.
        preferences.edit().putBoolean("is_agree_policy", true).commit();
        FragmentActivity about = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        CommonDialog dialog = new CommonDialog();
        dialog.confirmListener = new CancelAgreeConfirmListener();
        dialog.show(about.getSupportFragmentManager(), "cancel_agree");
        // Idling runs the pending show transaction so getDialog returns the dialog; the second
        // idle lets work posted by the click finish before the checks.
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();

        // The default is true, so only a stored false passes; a removed key would fail this check.
        assertFalse(preferences.getBoolean("is_agree_policy", true));
        assertTrue(about.isFinishing());
    }
}
