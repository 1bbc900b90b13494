/*
 * Checks that the app's callback helpers route RCSP events to the right BTRcspEventCallback
 * method. Recorder logs each call as a short string into one list per group (commands and
 * responses, TWS-side events, RCSP-side events) and keeps the last expand payload. The first test
 * posts two command events through BtManagerCallbackHelper. The second posts typed events through
 * TwsEventListenerHelper and RcspEventListenerManager, and also calls their direct listener
 * methods. The same recorder is added to the RCSPController singleton before each test and removed
 * after it.
 */
package com.jieli.bluetooth.tool.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.callback.RcspCommandEvent;
import com.jieli.bluetooth.impl.callback.TypedEvent;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The controller's events reach the app's callback through the app's own helpers, each event
 * kind to its own listener method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BtManagerCallbackHelperTest {

    private final Recorder recorder = new Recorder();
    private RCSPController controller;

    @Before
    public void setUp() {
        controller = RCSPController.getInstance();
        controller.addBTRcspEventCallback(recorder);
    }

    @After
    public void tearDown() {
        // Disconnecting the device in use ends any connection a test left open. Idling before the
        // recorder is removed lets the resulting callbacks run while it is still registered.
        controller.disconnectDevice(controller.getUsingDevice());
        idle();
        controller.removeBTRcspEventCallback(recorder);
    }

    @Test
    public void commandAndResponseReachTheirOwnMethods() {
        // The helpers are built with a null argument; these tests only add a callback and post to
        // it.
        BtManagerCallbackHelper helper = new BtManagerCallbackHelper(null);
        helper.addCallback(recorder);
        // Events need a BluetoothDevice, so one is made from the default adapter using the
        // controller's earbuds' EDR address.
        BluetoothDevice earbuds = device(controller.getEarbuds().edrMac);
        CommandBase command = new CommandBase(255, 2);

        // The last argument picks the listener method: 4 reaches onDeviceCommand and 5 reaches
        // onDeviceResponse, in posting order.
        helper.postCbEvent(new RcspCommandEvent(earbuds, command, 4));
        helper.postCbEvent(new RcspCommandEvent(earbuds, command, 5));

        assertEquals(List.of("command 255", "response 255"), recorder.commands);
    }

    @Test
    public void typedEventsAreReadByKind() {
        BluetoothDevice earbuds = device(controller.getEarbuds().edrMac);
        TwsEventListenerHelper tws = new TwsEventListenerHelper(null);
        tws.addCallback(recorder);
        RcspEventListenerManager rcsp = new RcspEventListenerManager(null);
        rcsp.addCallback(recorder);
        // The setter returns the response, so the work model 2 set here is what
        // onDeviceSettingsInfo reports.
        ADVInfoResponse settings = new ADVInfoResponse().setWorkModel(2);

        // On the TWS helper, kind 3 with an ADVInfoResponse goes to onDeviceSettingsInfo with key
        // 7.
        tws.postCbEvent(new TypedEvent(earbuds, 7, settings, 3));
        // On the RCSP manager, kind 2 with a byte array goes to onExpandFunction with key 9 and
        // that array.
        rcsp.postCbEvent(new TypedEvent(earbuds, 9, new byte[]{1, 2}, 2));
        // The direct calls forward to the callback method of the same name on each helper's added
        // callbacks.
        tws.onTwsStatusChange(earbuds, true);
        rcsp.onAuxStatusChange(earbuds, false);

        assertEquals(List.of("settings 7 2", "tws true"), recorder.tws);
        assertEquals(List.of("expand 9", "aux false"), recorder.rcsp);
        // The payload arrives with the same contents; assertArrayEquals compares elements, not
        // identity.
        assertArrayEquals(new byte[]{1, 2}, recorder.expandData);
    }

    private static BluetoothDevice device(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call becomes a string so the tests can check order and arguments with a single list
     * comparison.
     */
    private static final class Recorder extends BTRcspEventCallback {
        final List<String> commands = new ArrayList<>();
        final List<String> tws = new ArrayList<>();
        final List<String> rcsp = new ArrayList<>();
        /**
         * Holds the last array passed to onExpandFunction; it stays null until one arrives.
         */
        byte[] expandData;

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
            commands.add("command " + command.getId());
        }

        @Override
        public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
            commands.add("response " + command.getId());
        }

        @Override
        public void onDeviceSettingsInfo(BluetoothDevice device, int key, ADVInfoResponse response) {
            tws.add("settings " + key + " " + response.getWorkModel());
        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean connected) {
            tws.add("tws " + connected);
        }

        @Override
        public void onExpandFunction(BluetoothDevice device, int key, byte[] data) {
            rcsp.add("expand " + key);
            expandData = data;
        }

        @Override
        public void onAuxStatusChange(BluetoothDevice device, boolean online) {
            rcsp.add("aux " + online);
        }
    }
}
