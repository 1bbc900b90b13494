package com.calralix.audio.ui;

import static testing.TestEnvironment.connectSppEarbuds;
import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.idleUntil;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.SeekBar;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.database.entity.EqInfoEntity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedEarbuds;

import org.junit.After;
import org.junit.Before;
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

    @Before
    @After
    public void startAfresh() {
        newStart();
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
        // The bands run in order, each on the line of its frequency: 62 Hz (band 2) above 16 kHz (band 10).
        int[] label = new int[2], band2 = new int[2], band10 = new int[2];
        activity.findViewById(com.calralix.audio.R.id.tv_eq_2).getLocationInWindow(label);
        ((SeekBar) activity.binding.bands.band2).getLocationInWindow(band2);
        ((SeekBar) activity.binding.bands.band10).getLocationInWindow(band10);
        assertTrue(Math.abs(label[1] - band2[1]) < ((SeekBar) activity.binding.bands.band2).getHeight() && band2[1] < band10[1]);
    }

    /** The curve shown: its code (6 and 7 the custom ones), -1 before any. */
    private static int shownCode(EqSettingsActivity activity) {
        CommonEqInfo shown = (CommonEqInfo) activity.eqViewModel.liveData.getValue();
        return shown == null ? -1 : shown.code;
    }

    /** The third band dragged to the progress (its gain less 10), as a finger does. */
    private static void dragBand3(EqSettingsActivity activity, int progress) {
        SeekBar band = (SeekBar) activity.binding.bands.band3;
        activity.seekBarListener.onStartTrackingTouch(band);
        band.setProgress(progress);
        activity.seekBarListener.onStopTrackingTouch(band);
    }

    /** The third band's gain in the custom curve the phone keeps (saved by a background thread), NaN if none. */
    private static float storedBand3(int index) {
        AppDatabase database = AppDatabase.create();
        EqInfoEntity curve = database.eqInfoDao().getEqInfo(MAC, index);
        database.close();
        return curve == null ? Float.NaN : curve.getGain().get(2);
    }

    /** Custom 1 chosen (read from the phone's store on a background thread), its third band set to +7 and saved. */
    private static void saveCustom1WithBand3At7(EqSettingsActivity activity) throws InterruptedException {
        activity.binding.custom1Button.performClick();
        idleUntil(() -> shownCode(activity) == 6);
        dragBand3(activity, 17);
        idleUntil(() -> storedBand3(6) == 7f && earbuds().eq.getValue()[2] == 7);
        activity.binding.saveButton.performClick();
    }

    /** In the first custom EQ, a band dragged sends the bands' gains to the earbuds as their custom EQ. */
    @Test
    public void bandMovedInACustomEqIsSentToTheEarbuds() throws Exception {
        EqSettingsActivity activity = openWithEarbuds();
        activity.binding.custom1Button.performClick();
        idleUntil(() -> shownCode(activity) == 6);
        dragBand3(activity, 17);
        idleUntil(() -> earbuds().eq.getValue()[2] == 7);

        assertEquals(6, earbuds().eq.getMode());
        assertEquals(7, earbuds().eq.getValue()[2]);
        assertTrue(activity.binding.saveButton.isEnabled());
    }

    /** Opened again while the earbuds play a saved custom curve, the screen shows its button and bands. */
    @Test
    public void reopenedOnACustomCurveShowsIt() throws Exception {
        saveCustom1WithBand3At7(openWithEarbuds());
        EqSettingsActivity again = Robolectric.buildActivity(EqSettingsActivity.class).setup().get();
        idleUntil(() -> again.binding.custom1Button.isSelected());

        assertTrue(again.binding.custom1Button.isSelected());
        assertEquals(17, ((SeekBar) again.binding.bands.band3).getProgress());
    }

    /** A custom curve saved, then edited without saving: a preset tap goes back to the saved curve. */
    @Test
    public void presetAfterAnUnsavedEditKeepsTheSavedCustomCurve() throws Exception {
        EqSettingsActivity activity = openWithEarbuds();
        saveCustom1WithBand3At7(activity);
        dragBand3(activity, 5);
        idleUntil(() -> storedBand3(6) == -5f);
        activity.binding.jazzButton.performClick();
        await(() -> storedBand3(6) == 7f);

        assertEquals(7f, storedBand3(6), 0f);
        assertEquals(EqMode.JAZZ.getCode(), earbuds().eq.getMode());
    }

    /** SPP earbuds (product type 2): the EQ screen closed stops listening to their EQ setting. */
    @Test
    public void closedOverSppEarbudsStopsListeningToTheirEq() {
        connectSppEarbuds();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(EqSettingsActivity.class).setup().destroy();

        assertFalse(DeviceManagerHolder.instance.getCurrentCommManager().getDeviceEqSetting().hasObservers());
    }
}
