/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.models.ABDevice), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import com.galvozo.devicemanager.SimulatedSppEarbuds;

/**
 * The SPP link to one pair of earbuds. Only the simulated earbuds' address connects; frames
 * written to it are answered on the main thread.
 */
public class ABDevice {
    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onReceiveAuthResult(ABDevice device, boolean success);
    }

    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    public static final SimulatedSppEarbuds EARBUDS = new SimulatedSppEarbuds();

    protected final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectionStateCallback connectionStateCallback;
    private DataDelegate dataDelegate;
    private boolean connected;
    private boolean connecting;
    private int sppSendInterval = 10;

    public ABDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public void setConnectionStateCallback(ConnectionStateCallback callback) {
        this.connectionStateCallback = callback;
    }

    public void setDataDelegate(DataDelegate delegate) {
        this.dataDelegate = delegate;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public int getSppSendInterval() {
        return sppSendInterval;
    }

    public void setSppSendInterval(int interval) {
        this.sppSendInterval = interval;
    }

    public void connect() {
        connecting = true;
        handler.post(() -> {
            connecting = false;
            connected = SimulatedSppEarbuds.ADDRESS.equalsIgnoreCase(device.getAddress());
            if (connectionStateCallback == null) {
                return;
            }
            if (connected) {
                connectionStateCallback.onConnected(device);
            } else {
                connectionStateCallback.onDisconnected();
            }
        });
    }

    public void release() {
        boolean wasConnected = connected;
        connected = false;
        connecting = false;
        if (wasConnected && connectionStateCallback != null) {
            connectionStateCallback.onDisconnected();
        }
    }

    /** Writes one frame; false when the link is down. */
    public boolean write(byte[] frame) {
        if (!connected) {
            return false;
        }
        if (dataDelegate != null) {
            dataDelegate.onWriteData(frame);
        }
        for (byte[] reply : EARBUDS.answer(frame)) {
            handler.post(() -> {
                if (connected && dataDelegate != null) {
                    dataDelegate.onReceiveData(reply);
                }
            });
        }
        return true;
    }
}
