/*
 * Tests connect saved earbuds, then drive the rename screen. Its field starts with the stored
 * name, confirm renames and closes, and an empty or over-long name is refused. One test runs the
 * SPP path from the home device page and back, to see the new name shown there. newStart runs
 * before and after each test so no device or connection carries over.
 */
package com.calralix.audio.ui;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calralix.audio.data.DeviceInfo;
import com.galvozo.devicemanager.SimulatedSppEarbuds;
import com.galvozo.devicemanager.models.ABDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;

@RunWith(RobolectricTestRunner.class)
public class DeviceRenameActivityTest {
    private static final String MAC = "4C:5A:7E:10:20:30";

    /**
     * One method carries both annotations, so the same reset runs on entry and on exit.
     */
    @Before
    @After
    public void startAfresh() {
        newStart();
    }

    /** As after the privacy consent: the app's services start, then the saved earbuds connect (RCSP, or SPP for product type 2). */
    private static void connectEarbuds(String mac, int productId) {
        ((com.calralix.audio.App) RuntimeEnvironment.getApplication()).initServices();
        // The saved record holds the name the tests later expect to be kept or replaced.
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setProductId(productId);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(mac);
        // Only product id 1 takes the RCSP path. Any other id, such as the 4 the SPP tests pass,
        // goes through connectSpp.
        if (productId == 1) {
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        } else {
            DeviceManagerHolder.instance.connectSpp(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        }
        // Idling delivers the posted connect callbacks before any screen opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirming a new name renames the connected earbuds, keeps it in the device list and closes the screen. */
    @Test
    public void confirmRenamesTheEarbuds() {
        connectEarbuds(MAC, 1);
        DeviceRenameActivity activity = Robolectric.buildActivity(DeviceRenameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The field starts with the stored name.
        assertEquals("JL Earbuds", activity.binding.messageInput.getText().toString());
        activity.binding.messageInput.setText("Studio Buds");
        activity.binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("Studio Buds", DeviceManager.getDeviceInfo(MAC).getDeviceName());
    }

    /** SPP earbuds renamed from the device page: back on the page, it shows the earbuds' new name. */
    @Test
    public void sppEarbudsRenamedShowTheNewNameOnTheDevicePage() {
        // The SPP simulated earbuds' address is paired with product id 4, which connectEarbuds
        // sends to connectSpp.
        connectEarbuds(SimulatedSppEarbuds.ADDRESS, 4);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The pager is moved to homeFragment so that its edit-name row is on screen to click.
        home.get().binding.vpHome.setCurrentItem(home.get().fragmentList.indexOf(home.get().homeFragment));
        shadowOf(Looper.getMainLooper()).idle();
        home.get().homeFragment.binding.llEditName.performClick();
        // Home is paused and stopped as the rename screen covers it.
        home.pause().stop();
        // The rename screen is built from the intent home just started.
        ActivityController<DeviceRenameActivity> rename = Robolectric.buildActivity(DeviceRenameActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        rename.get().binding.messageInput.setText("Studio Buds");
        rename.get().binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rename closes before home restarts and resumes, the order of coming back to the page.
        rename.pause().stop().destroy();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Studio Buds", home.get().homeFragment.binding.deviceNameSubText.getText().toString());
        home.pause().stop().destroy();
    }

    /**
     * An empty name, or one past the earbuds' 32 bytes, is refused on Jieli and SPP earbuds: the
     * screen stays open and the name is kept.
     */
    @Test
    public void emptyOrTooLongNameIsRefused() {
        // Each kind is tried in turn: MAC with id 1 over RCSP, the SPP address with id 4. newStart
        // inside the loop resets between them.
        for (String mac : new String[] {MAC, SimulatedSppEarbuds.ADDRESS}) {
            newStart();
            connectEarbuds(mac, mac.equals(MAC) ? 1 : 4);
            DeviceRenameActivity activity = Robolectric.buildActivity(DeviceRenameActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The first name is all spaces, so it counts as empty. The second is 36 ASCII
            // characters, so 36 bytes in UTF-8, past the 32 allowed.
            for (String name : new String[] {"   ", "Studio Buds of the living room, left"}) {
                activity.binding.messageInput.setText(name);
                activity.binding.confirmButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Every refusal must leave the screen open, show the failure toast and keep the
                // stored name.
                assertFalse(activity.isFinishing());
                assertEquals(activity.getString(com.calralix.audio.R.string.wk_modification_failed), ShadowToast.getTextOfLatestToast());
                assertEquals("JL Earbuds", DeviceManager.getDeviceInfo(mac).getDeviceName());
            }
        }
        // The SPP model's own name differs from the "JL Earbuds" stored by connectEarbuds.
        assertEquals("Calralix SPP", ABDevice.EARBUDS.name);
    }
}
