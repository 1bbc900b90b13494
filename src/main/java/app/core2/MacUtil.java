package app.core2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bluetooth addresses: checks them and turns them into the adapter's device objects.
 */
public final class MacUtil {

    private MacUtil() {
    }

    /** Six colon-separated hex pairs, as BluetoothAdapter.checkBluetoothAddress demands (upper case). */
    public static boolean isValidMac(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    public static boolean isValidAddress(String mac) {
        return isValidMac(mac);
    }

    /** The adapter's device for a valid address, or null without an adapter or for an invalid address. */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !isValidMac(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    public static BluetoothDevice getDevice(String mac) {
        return getRemoteDevice(mac);
    }

    public static BluetoothDevice toDevice(String mac) {
        return getRemoteDevice(mac);
    }

    public static BluetoothDevice toBluetoothDevice(String mac) {
        return getRemoteDevice(mac);
    }

    /** Whether the classic link to the device is up (BluetoothDevice.isConnected is hidden API). */
    public static boolean isConnected(String mac) {
        BluetoothDevice device = getRemoteDevice(mac);
        if (device == null) {
            return false;
        }
        try {
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            return (Boolean) isConnected.invoke(device);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
