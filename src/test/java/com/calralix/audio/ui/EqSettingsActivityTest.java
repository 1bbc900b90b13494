package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.SeekBar;

import com.calralix.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.eq.CommonEqInfo;
import app.eq.EqMode;

/** The EQ screen over the connected (simulated) earbuds: presets and bands reach the earbuds. */
@RunWith(RobolectricTestRunner.class)
public class EqSettingsActivityTest {
    private static final String MAC = "4C:5A:7E:10:20:30";

    @After
    public void forgetEarbuds() {
        RCSPController.getInstance().disconnectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        DeviceManager.infoByMac.clear();
    }

    private static SimulatedEarbuds earbuds() {
        return RCSPController.getInstance().getEarbuds();
    }

    private static EqSettingsActivity openWithEarbuds() {
        ((com.calralix.audio.App) RuntimeEnvironment.getApplication()).initServices();
        DeviceInfo info = new DeviceInfo();
        info.setMac(MAC);
        info.setProductId(1);
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(MAC);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(Looper.getMainLooper()).idle();
        EqSettingsActivity activity = Robolectric.buildActivity(EqSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A preset chosen is set on the earbuds, and the bands show the gains the earbuds answer with. */
    @Test
    public void presetChosenIsSetOnTheEarbudsAndShown() {
        EqSettingsActivity activity = openWithEarbuds();
        activity.binding.jazzButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EqMode.JAZZ.getCode(), earbuds().eq.getMode());
        byte[] gains = earbuds().eq.getValue();
        assertEquals(gains[0] + 10, ((SeekBar) activity.binding.bands.band1).getProgress());
        assertEquals(gains[9] + 10, ((SeekBar) activity.binding.bands.band10).getProgress());
    }

    /** In the first custom EQ, a band dragged sends the bands' gains to the earbuds as their custom EQ. */
    @Test
    public void bandMovedInACustomEqIsSentToTheEarbuds() throws Exception {
        EqSettingsActivity activity = openWithEarbuds();
        activity.binding.custom1Button.performClick();
        // The custom EQ is read from the local database on a background thread before it shows.
        for (int i = 0; i < 60 && (activity.eqViewModel.liveData.getValue() == null
                || ((CommonEqInfo) activity.eqViewModel.liveData.getValue()).code != 6); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SeekBar band = (SeekBar) activity.binding.bands.band3;
        activity.seekBarListener.onStartTrackingTouch(band);
        band.setProgress(17);
        activity.seekBarListener.onStopTrackingTouch(band);
        // The gains are also saved and reapplied by background threads; wait for them to settle.
        for (int i = 0; i < 60 && earbuds().eq.getValue()[2] != 7; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(6, earbuds().eq.getMode());
        assertEquals(7, earbuds().eq.getValue()[2]);
        assertTrue(activity.binding.saveButton.isEnabled());
    }
}
