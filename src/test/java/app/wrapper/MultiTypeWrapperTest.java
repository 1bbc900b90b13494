/*
 * Drives the Mine tab of HomeActivity while signed out: opening personal info raises the login
 * prompt, and its OK button must start LoginActivity and finish home.
 */
package app.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import com.calralix.audio.R;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth.device.LoginHolder;

/** The wrapper's login-prompt role (kind 12), as the Mine tab uses it. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeWrapperTest {

    /** Signed out, personal info asks to sign in first; agreeing opens the login screen in home's place. */
    @Test
    public void loginPromptConfirmedOpensTheLoginScreen() {
        // Set before home is built, so the tab and its click handler see b already false.
        LoginHolder.requestManager.b = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = home.binding.bottomNavigationView.getMenu();
        // Index 4 is the fifth menu item, the tab backed by fifthTabFragment; the one-second idle
        // lets the switch and its fragment settle before its view is read.
        home.binding.bottomNavigationView.setSelectedItemId(menu.getItem(4).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        home.fifthTabFragment.requireView().findViewById(R.id.ly_personal_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt's text is read from the dialog's message field, not from a rendered view.
        assertEquals(home.getString(R.string.wk_login_first), home.fifthTabFragment.loginDialog.message);
        home.fifthTabFragment.loginDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
