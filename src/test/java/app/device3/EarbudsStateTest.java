package app.device3;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calralix.audio.App;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;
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

import java.time.Duration;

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
        assertEquals("80%", page.leftBatteryText.getText().toString());
        assertEquals("75%", page.rightBatteryText.getText().toString());
        assertEquals("60%", page.caseBatteryText.getText().toString());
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

    /** A noise mode chosen on the page, out of a call, is set on the earbuds. */
    @Test
    public void noiseModeChosenIsSetOnTheEarbuds() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        idle();
        home.get().homeFragment.binding.rbtnAncPass.performClick();
        idle();

        assertEquals(AncMode.PASS.code, RCSPController.getInstance().getEarbuds().currentVoiceMode.getMode());
    }

    /** SPP earbuds (product type 2): the page shows their battery, and sets the noise and game modes chosen there. */
    @Test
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

        page.rbtnAncAnc.performClick();
        page.switchGamemode.setPressed(true);
        page.switchGamemode.performClick();
        idle();
        assertEquals(AncMode.ANC.code, (int) ABDevice.EARBUDS.settings.get(8));
        assertEquals(1, (int) ABDevice.EARBUDS.settings.get(9));
        assertTrue(page.rbtnAncAnc.isSelected());
        assertTrue(page.switchGamemode.isChecked());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
