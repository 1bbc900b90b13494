package app.device3;

import static testing.TestEnvironment.connectSppEarbuds;
import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import com.calralix.audio.R;
import android.widget.TextView;
import android.view.View;
import android.widget.CompoundButton;

import com.calralix.audio.App;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.DeviceRenameActivity;
import com.calralix.audio.ui.EqSettingsActivity;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.KeySettingsActivity;
import com.calralix.audio.ui.MoreSettingActivity;
import com.calralix.audio.ui.WhiteNoiseActivity;
import com.galvozo.devicemanager.SimulatedSppEarbuds;
import com.galvozo.devicemanager.models.ABDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.devicelist.binding.DeviceBinding;
import earbuds.control.AncMode;

/** Home's device page reads the connected earbuds' name and battery through the device model. */
@RunWith(RobolectricTestRunner.class)
public class EarbudsStateTest {
    private static final String MAC = "4C:5A:7E:10:20:30";
    private ActivityController<HomeActivity> home;

    @Before
    public void savedEarbuds() {
        newStart();
        ((App) RuntimeEnvironment.getApplication()).initServices();
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
    }

    @After
    public void forgetEarbuds() {
        home.pause().stop().destroy();
        newStart();
    }

    /** Once the earbuds connect, the page shows their name and each side's and the case's battery. */
    @Test
    public void connectedEarbudsShowNameAndBattery() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        idle();

        DeviceBinding page = home.get().homeFragment.binding;
        assertEquals("JL Earbuds", page.deviceNameText.getText().toString());
        // Each level in the row of its earbud or of the case.
        assertEquals("80%", ((TextView) page.llProductLeft.findViewById(R.id.tv_left_battery)).getText().toString());
        assertEquals("75%", ((TextView) page.llProductRight.findViewById(R.id.tv_right_battery)).getText().toString());
        assertEquals("60%", ((TextView) page.llProductSingle.findViewById(R.id.tv_case_battery)).getText().toString());
    }

    /** The page's rows open rename, key settings, EQ and white noise, and its corner the more settings. */
    @Test
    public void pageRowsOpenTheirScreens() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        openDevicePage();
        DeviceBinding page = home.get().homeFragment.binding;
        Map<View, Class<?>> rows = Map.of(page.llEditName, DeviceRenameActivity.class, page.llSetting, KeySettingsActivity.class,
                page.llEq, EqSettingsActivity.class, page.llWhiteNoise, WhiteNoiseActivity.class, page.imgSetting, MoreSettingActivity.class);
        rows.forEach((row, screen) -> {
            assertTrue(screen.getName(), row.isShown());
            row.performClick();
            assertEquals(screen.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        });
    }

    /** Levels the earbuds report later replace the shown ones; an empty one shows as "-". */
    @Test
    public void reportedBatteryChangesReachThePage() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        idle();
        SimulatedEarbuds earbuds = RCSPController.getInstance().getEarbuds();
        earbuds.leftBattery = 40;
        earbuds.caseBattery = 0;
        RCSPController.getInstance().refreshBattery();
        idle();

        DeviceBinding page = home.get().homeFragment.binding;
        assertEquals("40%", page.leftBatteryText.getText().toString());
        assertEquals("75%", page.rightBatteryText.getText().toString());
        assertEquals("-", page.caseBatteryText.getText().toString());
    }

    /**
     * A noise mode, karaoke and in-ear detection chosen on the page, out of a call, are set on the
     * earbuds, and karaoke and in-ear detection changed on the earbuds show on the page; the page
     * shows the earbuds' noise mode, one at a time; it offers no dual pairing, which these earbuds'
     * controller does not set.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noiseModeAndSwitchesChosenAreSetOnTheEarbuds() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        openDevicePage();
        DeviceBinding page = home.get().homeFragment.binding;
        assertShowsMode(page, page.rbtnAncOff);
        assertTrue(page.switchKsongmode.isShown() && page.switchRuer.isShown());
        assertFalse(page.switchDualPair.isShown());
        page.rbtnAncPass.performClick();
        tap(page.switchKsongmode);
        tap(page.switchRuer);
        idle();

        SimulatedEarbuds earbuds = RCSPController.getInstance().getEarbuds();
        assertEquals(AncMode.PASS.code, earbuds.currentVoiceMode.getMode());
        assertShowsMode(page, page.rbtnAncPass);
        assertArrayEquals(new byte[] {1}, earbuds.settings.get(6));
        assertArrayEquals(new byte[] {1}, earbuds.settings.get(5));

        RCSPController.getInstance().deviceSendsCustomCommand(new byte[] {6, 0});
        RCSPController.getInstance().deviceSendsCustomCommand(new byte[] {5, 0});
        idle();
        assertFalse(page.switchKsongmode.isChecked());
        assertFalse(page.switchRuer.isChecked());
    }

    /** Home closed (Back) right after a switch is tapped: the switch's delayed re-enable finds no page, and the app goes on. */
    @Test
    public void homeClosedRightAfterASwitchTapGoesOn() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        openDevicePage();
        tap(home.get().homeFragment.binding.switchRuer);
        home.pause().stop().destroy();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        idle();
    }

    /** SPP earbuds (product type 2): the page shows their battery and noise mode, and sets the noise and game modes chosen there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sppEarbudsShowBatteryAndTakeNoiseAndGameModes() {
        DeviceInfo info = new DeviceInfo();
        info.setMac(SimulatedSppEarbuds.ADDRESS);
        info.setProductId(4);
        info.setConnected(true);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(SimulatedSppEarbuds.ADDRESS);
        DeviceManagerHolder.instance.connectSpp(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedSppEarbuds.ADDRESS));
        idle();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();

        DeviceBinding page = home.get().homeFragment.binding;
        assertEquals("90%", page.leftBatteryText.getText().toString());
        assertEquals("85%", page.rightBatteryText.getText().toString());
        assertEquals("70%", page.caseBatteryText.getText().toString());
        assertShowsMode(page, page.rbtnAncOff);

        page.rbtnAncOff.performClick();
        idle();
        page.rbtnAncAnc.performClick();
        page.switchGamemode.setPressed(true);
        page.switchGamemode.performClick();
        idle();
        assertEquals(AncMode.ANC.code, (int) ABDevice.EARBUDS.settings.get(8));
        assertEquals(1, (int) ABDevice.EARBUDS.settings.get(9));
        assertShowsMode(page, page.rbtnAncAnc);
        assertTrue(page.switchGamemode.isChecked());
    }

    /** SPP earbuds (product type 2): the page's key settings row is shown and opens the key settings. */
    @Test
    public void sppEarbudsPageOpensTheKeySettings() {
        connectSppEarbuds();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        openDevicePage();

        View keys = home.get().homeFragment.binding.llSetting;
        assertTrue(keys.isShown());
        keys.performClick();
        assertEquals(KeySettingsActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page draws this noise mode's button, and it alone of those shown, unlike the others (native graphics). */
    private static void assertShowsMode(DeviceBinding page, View mode) {
        Set<Integer> others = new HashSet<>();
        for (View button : new View[] {page.rbtnAncAnc, page.rbtnAncOff, page.rbtnAncPass}) {
            if (button != mode && button.isShown()) {
                others.add(colour(button));
            }
        }
        assertEquals(1, others.size());
        assertFalse(others.contains(colour(mode)));
    }

    /** The colour a button is drawn in, at the middle of its top edge. */
    private static int colour(View button) {
        Bitmap shot = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(shot));
        return shot.getPixel(button.getWidth() / 2, 1);
    }

    /** The device tab shown, as a tap on the connected pair shows it. */
    private void openDevicePage() {
        home.get().binding.vpHome.setCurrentItem(home.get().fragmentList.indexOf(home.get().homeFragment));
        idle();
    }

    /** A switch tapped by a finger (pressed while it toggles). */
    private static void tap(CompoundButton control) {
        control.setPressed(true);
        control.performClick();
        control.setPressed(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
