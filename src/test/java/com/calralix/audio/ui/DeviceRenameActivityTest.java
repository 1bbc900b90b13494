package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calralix.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class DeviceRenameActivityTest {
    private static final String MAC = "4C:5A:7E:10:20:30";

    @After
    public void forgetEarbuds() {
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        DeviceManager.infoByMac.clear();
    }

    /** Confirming a new name renames the connected earbuds, keeps it in the device list and closes the screen. */
    @Test
    public void confirmRenamesTheEarbuds() {
        // As after the privacy consent: the app's services start, then the earbuds connect.
        ((com.calralix.audio.App) RuntimeEnvironment.getApplication()).initServices();
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();

        DeviceRenameActivity activity = Robolectric.buildActivity(DeviceRenameActivity.class).setup().get();
        activity.binding.messageInput.setText("Studio Buds");
        activity.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("Studio Buds", DeviceManager.getDeviceInfo(MAC).getDeviceName());
    }
}
