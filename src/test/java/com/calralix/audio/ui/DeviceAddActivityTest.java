/*
 * Robolectric tests run the add screen over simulated JL earbuds. They set which devices the
 * shadow adapter reports as bonded, start the app's services, and feed BLE scan results straight
 * into the scanner's registered callbacks. After each click, the main looper is advanced through
 * simulated seconds so posted and delayed work can run. Then the tests check the listed devices,
 * the connect, the stored record and, in one case, the way back to home. newStart runs before
 * services start and again at the end, after any built activity has been destroyed.
 */
package com.calralix.audio.ui;

import static testing.TestEnvironment.newStart;
import static testing.TestEnvironment.advertisement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceListItem;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Set;

import app.bluetooth.device.BleScannerHolder;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.devicelist.binding.SwipeItemBinding;

/** The add screen: scanning finds the simulated earbuds, a tap connects and stores them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddActivityTest {
    /**
     * This bonded address is the one the first test expects listed, connected and stored.
     */
    private static final String MAC = "4C:5A:7E:10:20:30";
    private BluetoothAdapter adapter;
    /**
     * JUnit makes a new instance for each test, so these start null and hold only what that test
     * built.
     */
    private ActivityController<HomeActivity> homeController;
    private ActivityController<DeviceAddActivity> addController;

    @Before
    public void startServices() {
        // Under Robolectric this adapter is shadowed, so each test sets its bonded devices itself.
        adapter = BluetoothAdapter.getDefaultAdapter();
        newStart();
        ((App) RuntimeEnvironment.getApplication()).initServices();
    }

    @After
    public void forgetEarbuds() {
        // The order is pause, stop, destroy, as a closing screen goes. A controller the test never
        // built is skipped.
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        if (addController != null) {
            // Only openAddScreen stores here; the first test destroys its own add controller.
            addController.pause().stop().destroy();
        }
        newStart();
    }

    /** Home's add row opens the screen; the earbuds it finds are listed, and a tap connects and keeps them. */
    @Test
    public void scanListsTheEarbudsAndATapConnectsAndStoresThem() {
        // The bonded set decides what the scan may list; the second test shows that an empty set
        // lists nothing.
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(MAC)));
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        idle(1);
        RecyclerView deviceList = (RecyclerView) home.devicePageFragment.requireView();
        // The add row is the adapter's last position, so count minus one.
        RecyclerView.ViewHolder addRow = deviceList.findViewHolderForAdapterPosition(deviceList.getAdapter().getItemCount() - 1);
        addRow.itemView.findViewById(R.id.tv_add_device).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DeviceAddActivity.class.getName(), request.intent.getComponent().getClassName());
        // Home is paused and stopped, as it is when the add screen covers it; it is restarted
        // below.
        homeController.pause().stop();

        ActivityController<DeviceAddActivity> controller = Robolectric.buildActivity(DeviceAddActivity.class, request.intent).setup();
        DeviceAddActivity add = controller.get();
        // advertise reaches only callbacks that are already registered, so the scan needs time to
        // start first.
        idle(2);
        advertise(new SimulatedEarbuds());
        idle(1);
        assertEquals(1, add.adapter.getItemCount());
        assertEquals(MAC, ((DeviceListItem) add.adapter.getCurrentList().get(0)).getMac());

        add.binding.deviceList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);

        assertTrue(add.isFinishing());
        // The result code is 1, not RESULT_OK (-1); home is given the same 1 below.
        assertEquals(1, shadowOf(add).getResultCode());
        assertEquals(MAC, RCSPController.getInstance().getUsingDevice().getAddress());
        assertTrue(DeviceManager.getDeviceInfo(MAC).isConnected());
        assertEquals(MAC, DeviceManagerHolder.instance.database.deviceInfoDao().getDeviceInfoList().get(0).getMac());

        // Back on home (restart, result, resume, as Android orders them) the device list shows the
        // earbuds and the device page opens.
        Intent result = shadowOf(add).getResultIntent();
        // Closing the add screen before home restarts, gets the result and resumes keeps Android's
        // order for the way back.
        controller.destroy();
        homeController.restart();
        shadowOf(home).receiveResult(request.intent, 1, result);
        homeController.resume();
        idle(1);
        assertEquals(home.fragmentList.indexOf(home.homeFragment), home.binding.vpHome.getCurrentItem());
        assertEquals(MAC, ((DeviceListItem) home.devicePageFragment.deviceAdapter.getCurrentList().get(0)).getMac());
        // The row's data binding is stored in its view tag under R.id.dataBinding.
        SwipeItemBinding row = (SwipeItemBinding) deviceList.findViewHolderForAdapterPosition(0).itemView.getTag(R.id.dataBinding);
        assertEquals("JL Earbuds", row.nameText.getText().toString());
    }

    /** Earbuds that were never paired with the phone are not offered, though they advertise. */
    @Test
    public void scanFindingOnlyUnpairedEarbudsListsNothing() {
        // Nothing is bonded, so the advertising earbuds are not paired.
        shadowOf(adapter).setBondedDevices(Set.of());
        DeviceAddActivity add = openAddScreen();
        advertise(new SimulatedEarbuds());
        idle(1);
        assertEquals(0, add.adapter.getItemCount());
    }

    /** Earbuds that do not answer the connect: the screen stays open, its spinner closes, it says so and stores nothing. */
    @Test
    public void failedConnectKeepsTheScreenAndStoresNothing() {
        SimulatedEarbuds other = new SimulatedEarbuds();
        // The earbuds get their own address, and only that address is made bonded, so this test's
        // device is distinct from MAC.
        other.edrMac = "4C:5A:7E:10:20:40";
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(other.edrMac)));
        DeviceAddActivity add = openAddScreen();
        advertise(other);
        idle(1);
        add.binding.deviceList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(2);

        assertFalse(add.isFinishing());
        assertFalse(add.scanner.isAdded());
        // The latest toast must be the connect-failure text.
        assertEquals(add.getString(R.string.wk_device_connect_fail), ShadowToast.getTextOfLatestToast());
        assertNull(DeviceManager.getDeviceInfo(other.edrMac));
        assertNull(RCSPController.getInstance().getUsingDevice());
    }

    private DeviceAddActivity openAddScreen() {
        // Stored in the field so the @After destroys it; two seconds let the scan start.
        addController = Robolectric.buildActivity(DeviceAddActivity.class).setup();
        idle(2);
        return addController.get();
    }

    private void advertise(SimulatedEarbuds earbuds) {
        // The BLE address is used here, while the bonded check in the tests uses the earbuds'
        // other address. The name is set on the shadow so the scan result carries it.
        BluetoothDevice ble = adapter.getRemoteDevice(earbuds.bleMac);
        shadowOf(ble).setName(earbuds.name);
        // Each registered callback gets the result. Callback type 1 is
        // ScanSettings.CALLBACK_TYPE_ALL_MATCHES, with an RSSI of -50 and a timestamp of 0.
        for (ScanCallback callback : shadowOf(BleScannerHolder.instance.scanner).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(ble, advertisement(earbuds), -50, 0L));
        }
    }

    private static void idle(int seconds) {
        // idleFor moves the main looper's clock forward, running every message due within that
        // span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
