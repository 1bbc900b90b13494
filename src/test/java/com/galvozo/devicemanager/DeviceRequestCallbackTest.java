/*
 * Exercises DefaultDeviceCommManager against simulated SPP earbuds. connect wires a GalvozoDevice
 * and the manager to each other, registers a key-info callback and the key command's response
 * handler, and then connects. Each test sends a request with a callback that records completions.
 * It then idles the main looper so the simulated reply is handled, and checks what the caller got
 * and what was synced. Syncing after a request runs unless syncInfoAfterRequest is cleared.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.calralix.audio.data.GalvozoDevice;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.galvozo.devicemanager.models.ABDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bluetooth.device.DataListener;

/**
 * Key and EQ commands to the SPP earbuds: the reply comes back through DataListener, and
 * DeviceRequestCallback hands it to the caller and, when the earbuds took the change, syncs the
 * device's key or EQ state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRequestCallbackTest {

    private DefaultDeviceCommManager manager;
    /**
     * Key states pushed through the info callback for type 5, kept in arrival order.
     */
    private final List<Object> keyInfo = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private final List<Request> timeouts = new ArrayList<>();
    private final DeviceCommManager.RequestCallback callback = new DeviceCommManager.RequestCallback() {
        @Override
        public void onComplete(Request request, Object result) {
            results.add(result);
        }

        @Override
        public void onTimeout(Request request) {
            timeouts.add(request);
        }
    };

    @Before
    public void connect() {
        GalvozoDevice device = new GalvozoDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedSppEarbuds.ADDRESS));
        manager = new DefaultDeviceCommManager();
        // The wiring runs both ways: the device passes incoming bytes to the manager through
        // DataListener, and the manager sends requests out through the device.
        device.setDataDelegate(new DataListener(manager));
        manager.setCommDelegate(device);
        // Info of type 5 is decoded by KeyPayloadHandler and appended to keyInfo.
        manager.registerDeviceInfoCallback((byte) 5, KeyPayloadHandler.class, keyInfo::add);
        // Replies to the key command are decoded as TLV, which yields the map of key to accepted
        // flag read in the first test.
        manager.registerResponseCallable(KeyRequest.COMMAND, TlvResponsePayloadHandler.class);
        device.connect();
        // Connecting completes on the main looper, so the looper is idled before the connected
        // check.
        idle();
        assertTrue(device.isConnected());
    }

    @Test
    public void keyChangeIsConfirmedAndSynced() {
        // Asks for key 3 to take value 5. The earbuds' reply marks key 3 as accepted.
        manager.sendRequest(new KeyRequest((byte) 3, (byte) 5), callback);
        idle();

        assertEquals(1, results.size());
        // The map is keyed by byte, so the lookup needs (byte) 3; an int 3 would box to Integer
        // and miss.
        assertEquals(Boolean.TRUE, ((Map) results.get(0)).get((byte) 3));
        // Because the change was accepted, the manager syncs it: the info callback gets key 3 with
        // value 5, and ABDevice.EARBUDS holds the same.
        assertEquals(List.of(Map.of(3, 5)), keyInfo);
        assertEquals(5, (int) ABDevice.EARBUDS.keys.get(3));
    }

    @Test
    public void withoutSyncOnlyTheCallerHears() {
        // With sync off, the reply still completes the caller's callback, but no info push
        // follows.
        manager.syncInfoAfterRequest = false;
        manager.sendRequest(new KeyRequest((byte) 4, (byte) 3), callback);
        idle();

        assertEquals(1, results.size());
        assertTrue(keyInfo.isEmpty());
    }

    @Test
    public void acceptedEqIsReadBackFromTheRequest() {
        // Ten gain bytes, negatives included, are expected back one to one as floats.
        byte[] gains = {2, 1, 0, -1, -2, 0, 0, 1, 2, 3};
        manager.sendRequest(new EqRequest((byte) 4, gains), callback);
        idle();

        assertEquals(List.of(Boolean.TRUE), results);
        // The accepted EQ is taken from the request itself: mode 4 and the same gains, compared
        // with zero tolerance.
        assertEquals(4, manager.getDeviceEqSetting().getValue().getMode());
        float[] expected = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            expected[i] = gains[i];
        }
        assertArrayEquals(expected, manager.getDeviceEqSetting().getValue().getGains(), 0f);
    }

    private static void idle() {
        // Runs everything queued on the main looper now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
