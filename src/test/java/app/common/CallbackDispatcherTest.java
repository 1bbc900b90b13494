/*
 * Drives the home screen's device list to the dialog it shows when a saved pair is tapped with
 * Bluetooth off. The test saves one pair, builds home, then adds a second pair and resumes so the
 * list must grow by one. It then clicks the first row carrying the click target and expects the
 * dialog's OK to close it and start the Bluetooth settings screen.
 */
package app.common;

import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth.device.DeviceManager;
import app.device.DeviceListFragment;

/** The dialog answers the device list routes through this dispatcher (kind 9: Bluetooth is off). */
@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * Address of the first saved pair; the second pair uses a different one so the two rows stay
     * distinct.
     */
    private static final String MAC = "4C:5A:7E:10:20:30";

    /**
     * Runs both before and after each test, so devices saved here do not carry into other tests.
     */
    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    @After
    public void reset() {
        // Turns Bluetooth back on, since the test switches it off for its whole run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The device list follows the saved earbuds; tapping them with Bluetooth off asks to turn it on; confirming opens Bluetooth settings. */
    @Test
    public void savedEarbudsTappedWithBluetoothOffLeadToBluetoothSettings() throws Exception {
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setDeviceName("JL Earbuds");
        info.setProductId(1);
        DeviceManager.addDevice(info);
        // Switched off before home is built, so the row tap takes the Bluetooth-off path.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DeviceListFragment devices = home.devicePageFragment;
        RecyclerView list = findList(devices.requireView());
        // Row count before the second pair is added, so the wait below can tell when the list has
        // changed.
        int rows = list.getAdapter().getItemCount();
        DeviceInfo second = new DeviceInfo();
        second.setMac("4C:5A:7E:10:20:50");
        second.setDeviceName("Spare pair");
        second.setProductId(1);
        DeviceManager.addDevice(second);
        // Pause then resume is what prompts the screen to pick up the second pair here.
        controller.pause().resume();
        // The list's differ works on its own thread, then hands the new rows to the main thread.
        idleUntil(() -> list.getAdapter().getItemCount() != rows);
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // Measured and laid out by hand so view holders exist; findViewHolderForAdapterPosition
        // gives null for rows that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicks the first row that has the cl_ou view and stops there, so only one dialog is
        // opened.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cl_ou);
            if (row != null) {
                row.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devices.messageDialog.isAdded());
        assertEquals(home.getString(R.string.wk_open_bluetooth_tip), devices.messageDialog.message);
        devices.messageDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(devices.messageDialog.isAdded());
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Depth-first search in child order: the view itself if it is a RecyclerView, otherwise the
     * first one found among its descendants, or null if there is none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
