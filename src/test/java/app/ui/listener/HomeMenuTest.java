package app.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.ui.HomeActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.AIHomeActivity;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import app.bluetooth.device.BleScannerHolder;
import app.bluetooth.device.DeviceManager;
import app.config2.ResultKey;
import app.bluetooth.device.LoginHolder;
import app.util3.AppUtils;

/** The home screen's AI menu item, shown once AI-capable earbuds are linked, opens the AI home for them. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private static final String MAC = "4C:5A:7E:10:20:30";

    @Before
    public void freshScanner() {
        // The scanner outlives each test's Bluetooth adapter; as at a new start, it has none and is not scanning.
        BleScannerHolder.instance.adapter = null;
        BleScannerHolder.instance.scanner = null;
        BleScannerHolder.instance.scanning = false;
    }

    @After
    public void forgetEarbuds() {
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        DeviceManager.infoByMac.clear();
        HomeActivity.deviceList.clear();
        HomeActivity.suppressPopup = false;
        ResultKey.second.b = false;
        ResultKey.second.d = null;
    }

    @Test
    public void aiItemOfLinkedEarbudsOpensTheAiHomeForThem() {
        LoginHolder.requestManager.b = false;
        // The splash starts the services once consent is saved, before home opens.
        ((App) RuntimeEnvironment.getApplication()).initServices();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice earbuds = adapter.getRemoteDevice(MAC);
        shadowOf(adapter).setBondedDevices(Set.of(earbuds));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        byte[] data = new SimulatedEarbuds().advertisement(false);
        byte[] record = new byte[data.length + 4];
        record[0] = (byte) (data.length + 3);
        record[1] = (byte) 0xff;
        record[2] = (byte) (SimulatedEarbuds.MANUFACTURER_ID & 0xff);
        record[3] = (byte) (SimulatedEarbuds.MANUFACTURER_ID >> 8);
        System.arraycopy(data, 0, record, 4, data.length);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(adapter.getRemoteDevice("4C:5A:7E:10:20:31"),
                    ScanRecord.parseFromBytes(record), -50, 0L));
        }
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity.deviceInfoDialog.getDialog().findViewById(R.id.tv_connect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        MenuItem ai = home.binding.bottomNavigationView.getMenu().findItem(R.id.menu_Ai);
        assertTrue(ai.isVisible());
        assertTrue(home.binding.bottomNavigationView.getMenu().performIdentifierAction(R.id.menu_Ai, 0));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MAC, FeatureAi.getInstance().getDeviceId());
        // Not signed in: the AI side's user is the phone's id.
        assertTrue(ResultKey.second.b);
        assertEquals(AppUtils.getAndroidId(home), ResultKey.second.q().getUserName());
    }
}
