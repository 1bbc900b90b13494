/*
 * Checks the home screen's AI tab under Robolectric. A shared helper bonds earbuds at a fixed
 * address, has them advertise and connects them through the device-info dialog. It then asserts
 * the bottom navigation's AI item is visible and taps it. The first test, unsigned, inspects the
 * started activity, FeatureAi's device id and ResultKey.second. The second signs in against a
 * fresh server and builds UserInfoActivity afterwards. newStart runs before and after every test,
 * so static state set here does not carry over.
 */
package app.ui.listener;

import static testing.TestEnvironment.newStart;
import static testing.TestEnvironment.earbudsAdvertise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.ui.HomeActivity;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.calralix.audio.data.response.LoginResponse;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.EarbudsApi;
import app.core2.Md5Util;
import server.AppServer;
import app.config2.ResultKey;
import app.bluetooth.device.LoginHolder;
import app.util3.AppUtils;

/** The home screen's AI menu item, shown once AI-capable earbuds are linked, opens the AI home for them. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Serves both as the bonded device's address and as the id FeatureAi must end up with, which
     * ties the tap to these earbuds.
     */
    private static final String MAC = "4C:5A:7E:10:20:30";

    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    @Test
    public void aiItemOfLinkedEarbudsOpensTheAiHomeForThem() {
        // b is set false before the tap; the assertions below then expect the AI side's user name
        // to be the Android id.
        LoginHolder.requestManager.b = false;
        HomeActivity home = tapAiItemOfLinkedEarbuds();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MAC, FeatureAi.getInstance().getDeviceId());
        // Not signed in: the AI side's user is the phone's id.
        assertTrue(ResultKey.second.b);
        assertEquals(AppUtils.getAndroidId(home), ResultKey.second.q().getUserName());
    }

    /** The AI home's user entry (behind the licence check) opens the profile of the earbuds account. */
    @Test
    @Config(instrumentedPackages = "com.selviro.ai.constant")
    public void aiUserInfoOpenedThroughTheAiItemKeepsTheEarbudsAccountSignedIn() throws Exception {
        // A server of its own for this test. The finally block stops it and clears the fields this
        // test sets on LoginHolder and ResultKey.
        AppServer server = freshServer();
        try {
            EarbudsApi api = ApiClient.getService();
            api.sendVerifyCode("86", "13700000001", "1", "1").execute();
            api.register("86", "13700000001", server.lastVerifyCode("86", "13700000001"), Md5Util.md5("abc12345")).execute();
            LoginResponse reply = api.login("86", "13700000001", Md5Util.md5("abc12345")).execute().body();
            LoginHolder.requestManager.b = true;
            LoginHolder.requestManager.c = reply.getData().getToken();
            LoginHolder.requestManager.N(reply.getData().getUserInfo());
            tapAiItemOfLinkedEarbuds();

            UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            // await ends as soon as ResultKey.second.b turns false or q()'s area code becomes 86,
            // so the next assertion tells which of the two ended it.
            await(() -> !ResultKey.second.b || "86".equals(ResultKey.second.q().getAreaCode()));
            assertTrue(ResultKey.second.b);
            assertEquals("13700000001", profile.binding.phoneText.getText().toString());
            // The profile screen shows the registered number and stays open instead of finishing.
            assertFalse(profile.isFinishing());
        } finally {
            LoginHolder.requestManager.b = false;
            LoginHolder.requestManager.c = null;
            ResultKey.second.c = null;
            stop(server);
        }
    }

    private HomeActivity tapAiItemOfLinkedEarbuds() {
        // The splash starts the services once consent is saved, before home opens.
        ((App) RuntimeEnvironment.getApplication()).initServices();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice earbuds = adapter.getRemoteDevice(MAC);
        // Bonding the device before HomeActivity is built lets home see it on start; two seconds
        // of looper time then pass before the earbuds advertise.
        shadowOf(adapter).setBondedDevices(Set.of(earbuds));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        earbudsAdvertise(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // The connect button is reached through HomeActivity's static deviceInfoDialog, which is
        // read after advertising and one idle.
        HomeActivity.deviceInfoDialog.getDialog().findViewById(R.id.tv_connect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        MenuItem ai = home.binding.bottomNavigationView.getMenu().findItem(R.id.menu_Ai);
        assertTrue(ai.isVisible());
        // performIdentifierAction returns true only when the item was handled, so the assert also
        // checks that the tap did something.
        assertTrue(home.binding.bottomNavigationView.getMenu().performIdentifierAction(R.id.menu_Ai, 0));
        return home;
    }
}
