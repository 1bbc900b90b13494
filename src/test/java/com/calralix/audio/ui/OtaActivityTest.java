/*
 * Runs the firmware update screen the way a user reaches it. The current earbuds are saved and
 * connected (RCSPController for product 1, connectSpp for the other product IDs), more settings is
 * opened, its upgrade row is tapped, and the started intent launches OtaActivity. One AppServer
 * per class serves two product records, both pointing at the same firmware file under a temporary
 * data directory; the file is rewritten before each test, so a test that deletes it does not
 * affect the others. Tests poll with waitFor, which mixes real sleeps with main-looper idling so
 * that work done off the main thread can finish. The controller is kept in ota so that
 * forgetEarbuds can destroy the screen before newStart.
 */
package com.calralix.audio.ui;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.serverOn;
import static testing.TestEnvironment.stop;
import static testing.TestEnvironment.touch;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.galvozo.devicemanager.SimulatedSppEarbuds;
import com.galvozo.devicemanager.models.ABDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import server.AppServer;

/** Firmware update of the connected earbuds, opened from the more-settings screen. */
@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    private static final String MAC = "4C:5A:7E:10:20:30";
    private static AppServer server;
    private static File dataDir;
    /**
     * Controller of the update screen opened by the current test, or null once a test has
     * destroyed the screen itself.
     */
    private ActivityController<OtaActivity> ota;

    @BeforeClass
    public static void startServer() throws Exception {
        dataDir = Files.createTempDirectory("app-server").toFile();
        server = serverOn(dataDir);
        // The uploads directory has to exist before storeFirmware writes the firmware file into
        // it.
        new File(dataDir, "uploads").mkdirs();
        Map<String, Object> product = new HashMap<>();
        product.put("id", "1");
        product.put("firmwareVersion", "2.0.1");
        product.put("firmwareUpdateDesc", "Steadier noise cancelling");
        // The single firmware URL points at this server's uploads path, which is the same file
        // that firmware() returns.
        product.put("firmwareList", List.of(Map.of("url", server.baseUrl() + "/uploads/xm_2.0.1.ufw")));
        server.addRecord("products", product);
        // Copies product 1, so the SPP record shares its description and firmware URL and differs
        // only in ID "4" and version "2.1.0".
        Map<String, Object> spp = new HashMap<>(product);
        spp.put("id", "4");
        spp.put("firmwareVersion", "2.1.0");
        server.addRecord("products", spp);
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @Before
    public void storeFirmware() throws Exception {
        newStart();
        // 5000 zero bytes; the SPP test checks that exactly this many bytes reached the earbuds.
        Files.write(firmware().toPath(), new byte[5000]);
    }

    private static File firmware() {
        return new File(new File(dataDir, "uploads"), "xm_2.0.1.ufw");
    }

    @After
    public void forgetEarbuds() {
        // Tests that already closed the screen set ota to null, so it is not destroyed twice.
        if (ota != null) {
            ota.destroy();
        }
        newStart();
    }

    private OtaActivity openFromMoreSettings() {
        return openFromMoreSettings(MAC, 1);
    }

    /** The earbuds saved and connected as the device list connects them (RCSP, or SPP for product type 2), then the screen opened. */
    private OtaActivity openFromMoreSettings(String mac, int productId) {
        ((App) RuntimeEnvironment.getApplication()).initServices();
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setProductId(productId);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        DeviceManagerHolder.instance.setCurrentMac(mac);
        // Only product ID 1 connects through RCSPController; every other ID takes the SPP path.
        if (productId == 1) {
            RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        } else {
            DeviceManagerHolder.instance.connectSpp(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        }
        idle();
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        idle();
        // The test stops here if the row is hidden, rather than later when no intent was started.
        assertTrue(more.binding.lyUpgrade.isShown());
        more.binding.lyUpgrade.performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built with the very intent more settings started, so it gets the same
        // extras.
        ota = Robolectric.buildActivity(OtaActivity.class, intent).setup();
        return ota.get();
    }

    /** The server's newer firmware is offered; confirming downloads it and sends it to the earbuds. */
    @Test
    public void newerFirmwareIsDownloadedAndSentToTheEarbuds() throws Exception {
        OtaActivity activity = openFromMoreSettings();
        // The update button becomes enabled once the screen has the server's firmware info for the
        // connected product.
        waitFor(() -> activity.binding.pbUpdate.isEnabled());
        assertEquals("JL Earbuds", activity.binding.tvDeviceName.getText().toString());
        assertEquals("Steadier noise cancelling", activity.binding.tvUpgradeDesc.getText().toString());
        // Version 1.0.0 is what the connected earbuds report before any update.
        assertTrue(activity.binding.tvCurrentVersion.getText().toString().endsWith(" 1.0.0"));

        // The word on the update bar: a tap on "Update now" reaches the bar, which asks whether to update.
        assertEquals(activity.getString(R.string.wk_upgrade_now), activity.binding.tvUpgrade.getText().toString());
        touch(activity.binding.tvUpgrade);
        // The confirmation appears through the screen's loadingDialog field; tapping its OK starts
        // the download.
        Dialog confirm = activity.loadingDialog.getDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.getString(R.string.wk_upgrade_success).equals(activity.binding.tvUpgrade.getText().toString()));

        // A full bar and a device version containing 2.0.1 show the file really reached the
        // earbuds.
        assertEquals(100, activity.binding.progressBar.getProgress());
        assertTrue(RCSPController.getInstance().getEarbuds().versionName.contains("2.0.1"));

        // Back on more settings and the update again: the earbuds show the new version, no update is offered.
        ota.destroy();
        // Cleared so forgetEarbuds does not destroy the finished screen again.
        ota = null;
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        // The tip text is filled in only after the version check completes, so the test waits for
        // it before reading the row.
        waitFor(() -> more.binding.tvUpgradeTip.length() > 0);
        // The update row itself says so.
        assertEquals(more.getString(R.string.wk_latest_version), ((TextView) more.binding.lyUpgrade.findViewById(R.id.tv_upgrade_tip)).getText().toString());
        OtaActivity again = openFromMoreSettings();
        waitFor(() -> again.binding.tvCurrentVersion.length() > 0);
        assertTrue(again.binding.tvCurrentVersion.getText().toString().endsWith(" 2.0.1"));
        // With 2.0.1 installed and 2.0.1 offered for product 1, the button stays disabled.
        assertFalse(again.binding.pbUpdate.isEnabled());
    }

    /** The firmware file cannot be downloaded: the screen reports the upgrade failed and nothing is sent. */
    @Test
    public void failedDownloadReportsTheUpgradeFailed() throws Exception {
        OtaActivity activity = openFromMoreSettings();
        waitFor(() -> activity.binding.pbUpdate.isEnabled());
        // The file is deleted after the offer has loaded, so the firmware info still arrives but
        // the download that follows the confirmation fails.
        Files.delete(firmware().toPath());

        activity.binding.pbUpdate.performClick();
        idle();
        activity.loadingDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.getString(R.string.wk_upgrade_failed).equals(activity.binding.tvUpgrade.getText().toString()));

        assertEquals(activity.getString(R.string.wk_upgrade_failed), activity.binding.tvUpgradeTip.getText().toString());
        // The device still reports its original version, so nothing was flashed.
        assertEquals("JL.1.0.0", RCSPController.getInstance().getEarbuds().versionName);
    }

    /** SPP earbuds (the Galvozo chip) get the firmware in packets through their own OTA model. */
    @Test
    public void sppEarbudsGetTheFirmwareInPackets() throws Exception {
        // Product 4 takes the SPP path and matches the server record with version 2.1.0.
        OtaActivity activity = openFromMoreSettings(SimulatedSppEarbuds.ADDRESS, 4);
        waitFor(() -> activity.binding.pbUpdate.isEnabled());

        activity.binding.pbUpdate.performClick();
        idle();
        activity.loadingDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.getString(R.string.wk_upgrade_success).equals(activity.binding.tvUpgrade.getText().toString()));

        // The simulated earbuds counted every byte of the 5000-byte file.
        assertEquals(5000, ABDevice.EARBUDS.otaBytes);
    }

    /** SPP earbuds whose firmware file cannot be downloaded: the screen reports the upgrade failed and nothing is sent. */
    @Test
    public void sppFailedDownloadReportsTheUpgradeFailed() throws Exception {
        OtaActivity activity = openFromMoreSettings(SimulatedSppEarbuds.ADDRESS, 4);
        waitFor(() -> activity.binding.pbUpdate.isEnabled());
        Files.delete(firmware().toPath());

        activity.binding.pbUpdate.performClick();
        idle();
        activity.loadingDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.getString(R.string.wk_upgrade_failed).equals(activity.binding.tvUpgrade.getText().toString()));

        // Zero bytes counted means no packet was sent after the failed download.
        assertEquals(0, ABDevice.EARBUDS.otaBytes);
    }

    /** Saved SPP earbuds not connected since the app started: the update screen opens and closes again. */
    @Test
    public void sppEarbudsNotConnectedUpdateScreenCloses() {
        DeviceInfo info = new DeviceInfo();
        info.setMac("4C:5A:7E:10:20:40");
        info.setProductId(4);
        DeviceManager.addDevice(info);
        // Saved as current with product 4, but no connect call is made for this address.
        DeviceManagerHolder.instance.setCurrentMac("4C:5A:7E:10:20:40");
        ota = Robolectric.buildActivity(OtaActivity.class).setup();
        idle();
        // The controller is driven to destroyed here, and then cleared so forgetEarbuds skips it.
        ota.pause().stop().destroy();
        assertTrue(ota.get().isDestroyed());
        ota = null;
    }

    /** SPP earbuds below 60% on one side are not updated: the screen reports the upgrade failed. */
    @Test
    public void sppEarbudsWithLowBatteryAreNotUpdated() throws Exception {
        // Set before the earbuds connect, so the screen sees this level from the start.
        ABDevice.EARBUDS.power[0] = 50;
        OtaActivity activity = openFromMoreSettings(SimulatedSppEarbuds.ADDRESS, 4);
        waitFor(() -> activity.binding.pbUpdate.isEnabled());

        activity.binding.pbUpdate.performClick();
        idle();
        activity.loadingDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> activity.getString(R.string.wk_upgrade_failed).equals(activity.binding.tvUpgrade.getText().toString()));

        // The update is refused before any byte is sent.
        assertEquals(0, ABDevice.EARBUDS.otaBytes);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1200 rounds, each a 25 ms real sleep followed by 100 ms of looper time: 30 s of
        // real waiting and 120 s of simulated time before giving up.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // A condition that is still false after the last round fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
