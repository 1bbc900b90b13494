/*
 * Checks the more-settings screen in three situations: turning off the automatic popup switch,
 * saved earbuds that are not connected, and earbuds connected through RCSPController. The switch
 * state is stored in shared preferences under "auto_popup_state" and read back when the screen
 * opens, so forgetPopupSetting removes the key after each test. Turning the switch off must also
 * cancel the home screen's background scan, checked through the timeout task posted on
 * rcspViewModel's handler. The upgrade row is shown when a product ID is saved for the current
 * earbuds, and the tap on it starts OtaActivity with the earbuds' name as an extra.
 */
package com.calralix.audio.ui;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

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
import app.dispatch.CallTransMsgBinding;

/** More settings, opened over the home screen: the automatic earbuds popup switch. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    /**
     * Address used for the saved earbuds both in DeviceManager and as the remote Bluetooth device.
     */
    private static final String MAC = "4C:5A:7E:10:20:30";

    /**
     * Under both annotations, newStart runs at the start and again at the end of every test.
     */
    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    @After
    public void forgetPopupSetting() {
        ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit().remove("auto_popup_state").commit();
    }

    @Test
    public void autoPopupTurnedOffIsKeptAndStopsTheHomeScan() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the scan posts timeoutTask on the handler; the assertion confirms this
        // baseline, which turning off the switch must later undo.
        HomeActivity.startBackgroundScan();
        assertTrue(HomeActivity.rcspViewModel.handler.hasCallbacks(HomeActivity.rcspViewModel.timeoutTask));

        ActivityController<MoreSettingActivity> controller = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        MoreSettingActivity settings = controller.get();
        assertTrue(settings.binding.autoPopSwitch.isChecked());
        // No product info for the current earbuds: no firmware upgrade row.
        assertEquals(View.GONE, settings.binding.lyUpgrade.getVisibility());

        // The switch is pressed before the click, the way a finger presses it before lifting.
        settings.binding.autoPopSwitch.setPressed(true);
        settings.binding.autoPopSwitch.performClick();
        assertFalse(DeviceManager.isAutoPopupEnabled());
        // The scan's timeout task is checked only after the screen has run through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(HomeActivity.rcspViewModel.handler.hasCallbacks(HomeActivity.rcspViewModel.timeoutTask));

        // A new screen reads the saved off state rather than the default.
        MoreSettingActivity again = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertFalse(again.binding.autoPopSwitch.isChecked());
    }

    /** Saved earbuds that are not connected: the screen opens with the upgrade row. */
    @Test
    public void savedEarbudsNotConnectedOpenWithTheUpgradeRow() {
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        // Product ID 1 is saved, but nothing is connected, so the row depends only on the saved
        // product.
        info.setProductId(1);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);

        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        // Work the screen posts to the main looper while opening has to run before the row's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.binding.lyUpgrade.getVisibility());
    }

    /** Connected earbuds of a product with firmware updates get the upgrade row, which opens the update for them; losing them closes the screen. */
    @Test
    public void upgradeRowOpensTheUpdateAndLosingTheEarbudsCloses() {
        ((com.calralix.audio.App) RuntimeEnvironment.getApplication()).initServices();
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
        // The connect call comes after initServices and is followed by an idle, so that the
        // connection callbacks reach the main thread before the screen is opened.
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();

        MoreSettingActivity settings = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, settings.binding.lyUpgrade.getVisibility());
        settings.binding.lyUpgrade.performClick();
        Intent update = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), update.getComponent().getClassName());
        // The device name saved above travels to the update screen under "current_device_name".
        assertEquals("JL Earbuds", update.getStringExtra("current_device_name"));

        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        // After the disconnect is idled through, the settings screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }
}
