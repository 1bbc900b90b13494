/*
 * Saves custom EQ entries with EqInfoSaveTask and device entries through the device DAO, then
 * reads them back from a fresh AppDatabase. Each save runs the task on its own thread and waits
 * for it to finish, and every DAO call goes through one worker thread, so the test thread never
 * touches Room directly. The database is created before each test and closed with the worker after
 * it. The checks cover three things: EQ bands come back in order, a second save to the same
 * address and index replaces the first, and devices with the same address collapse to one row that
 * can be removed.
 */
package app.device3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.database.entity.DeviceInfoEntity;
import com.calralix.audio.database.entity.EqInfoEntity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saving a custom EQ and the added devices in the app's database: a saved EQ reads back band for
 * band, one slot a device and index, and a device is stored once under its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EqInfoSaveTaskTest {

    private static final String MAC = "4C:5A:7E:10:20:30";
    /**
     * One thread serves every DAO call, so reads follow the saves in order; it is shut down after
     * each test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private AppDatabase db;

    @Before
    public void open() {
        db = AppDatabase.create();
    }

    @After
    public void close() {
        db.close();
        worker.shutdown();
    }

    /** Room refuses the main thread; the app saves and reads on its own threads too. */
    private <T> T off(Callable<T> work) throws Exception {
        // get() blocks until the work is done and rethrows any failure, wrapped in an
        // ExecutionException, so the test fails there.
        return worker.submit(work).get();
    }

    private void save(String mac, int index, String name, int[] freqs, float[] gains) throws Exception {
        // Each call builds a new task from the given address, index, name and bands; join() below
        // makes sure its write is finished before the test reads.
        Thread thread = new Thread(new EqInfoSaveTask(mac, index, name, freqs, gains, 0));
        thread.start();
        thread.join();
    }

    @Test
    public void savedCustomEqReadsBack() throws Exception {
        save(MAC, 1, "1custom", new int[]{32, 64, 125}, new float[]{3f, -1.5f, 0f});

        EqInfoEntity saved = off(() -> db.eqInfoDao().getEqInfo(MAC, 1));
        assertEquals("1custom", saved.getName());
        assertEquals(List.of(32, 64, 125), saved.getFreq());
        assertEquals(List.of(3f, -1.5f, 0f), saved.getGain());
    }

    @Test
    public void savingTheSameSlotReplacesIt() throws Exception {
        save(MAC, 1, "first", new int[]{32}, new float[]{1f});
        save(MAC, 1, "second", new int[]{32}, new float[]{2f});
        save(MAC, 2, "other", new int[]{32}, new float[]{3f});

        // Index 1 is written twice and index 2 once, so two rows mean the second save to slot 1
        // replaced the first instead of adding a third.
        assertEquals(2, (int) off(() -> db.eqInfoDao().getEqInfoList().size()));
        assertEquals("second", off(() -> db.eqInfoDao().getEqInfo(MAC, 1).getName()));
        // The same index under another address finds nothing, so slots are kept per address.
        assertNull(off(() -> db.eqInfoDao().getEqInfo("00:11:22:33:44:55", 1)));
    }

    @Test
    public void deviceIsStoredOnceUnderItsAddress() throws Exception {
        DeviceInfo device = new DeviceInfo();
        device.setMac(MAC);
        device.setDeviceName("JL Earbuds");
        device.setProductId(1);
        // Both entities carry the same address and differ only in the name set before each one is
        // built.
        DeviceInfoEntity first = new DeviceInfoEntity(device);
        device.setDeviceName("Renamed");
        DeviceInfoEntity renamed = new DeviceInfoEntity(device);
        // Both adds and the read run as one task on the worker, so the list reflects both writes.
        List<DeviceInfoEntity> devices = off(() -> {
            db.deviceInfoDao().addDevice(first);
            db.deviceInfoDao().addDevice(renamed);
            return db.deviceInfoDao().getDeviceInfoList();
        });
        // A single row holding the later name shows that the second add replaced the first under
        // the shared address.
        assertEquals(1, devices.size());
        assertEquals("Renamed", devices.get(0).getDeviceName());

        // Removing the row that was read back leaves the list empty.
        assertEquals(0, (int) off(() -> {
            db.deviceInfoDao().removeDevice(devices.get(0));
            return db.deviceInfoDao().getDeviceInfoList().size();
        }));
    }
}
