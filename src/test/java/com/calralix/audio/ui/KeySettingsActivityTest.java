/*
 * One test connects simulated RCSP earbuds with a saved record of product id 1, then opens the key
 * settings screen. It checks the functions reported for each key in uiInfo and the label in the
 * left row. A tap on the left row then opens the function dialog, whose eighth entry is checked.
 * newStart runs before and after, and the controller is destroyed before the final reset.
 */
package com.calralix.audio.ui;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.calralix.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import earbuds.control.ControlCommand;

@RunWith(RobolectricTestRunner.class)
public class KeySettingsActivityTest {
    private static final String MAC = "4C:5A:7E:10:20:30";

    private ActivityController<KeySettingsActivity> controller;

    @Before
    public void startAfresh() {
        newStart();
    }

    @After
    public void forgetEarbuds() {
        controller.destroy();
        newStart();
    }

    /** The key settings screen shows the functions the connected earbuds report for each key. */
    @Test
    public void showsTheEarbudsKeyFunctions() {
        ((com.calralix.audio.App) RuntimeEnvironment.getApplication()).initServices();
        // The setup matches the other screens' tests: a saved record, the current address, then an
        // RCSP connect.
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        // Idling delivers the connect before the screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        controller = Robolectric.buildActivity(KeySettingsActivity.class).setup();
        KeySettingsActivity activity = controller.get();
        // This idle lets the earbuds' key settings reach uiInfo and the rows.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // uiInfo holds ControlCommand values, while the rows show them as text.
        assertEquals(ControlCommand.PLAY_OR_PAUSE, activity.uiInfo.getLeftOneClickFunction());
        assertEquals(ControlCommand.PREVIOUS_SONG, activity.uiInfo.getLeftTwoClickFunction());
        assertEquals(ControlCommand.NEXT_SONG, activity.uiInfo.getRightTwoClickFunction());
        // Each earbud's row shows its function for the gesture shown (Tap).
        assertEquals("Play / pause", ((TextView) activity.findViewById(com.calralix.audio.R.id.ll_left)
                .findViewById(com.calralix.audio.R.id.tv_left2)).getText().toString());
        // The function list's last choice (code 8) calls back the last caller.
        activity.findViewById(com.calralix.audio.R.id.ll_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // items is zero-based, so index 7 is the dialog's eighth entry.
        assertEquals("Call back", activity.functionDialog.items.get(7));
    }
}
