/*
 * Serves as either a permission result callback or a Bluetooth action callback, keeping two Object
 * fields whose runtime types are set by the constructor used. The fragment-and-permissions
 * constructor pairs with onDenied and onGranted, which forward to MediaPickerFragment. The
 * name-and-CompositeCallback constructor pairs with onError and onSuccess, which report the rename
 * outcome and, on success, rename the current device in DeviceManager. Each callback casts the
 * fields, so it must only be invoked on an object built by its matching constructor.
 */
package app.permission2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.calralix.audio.data.DeviceInfo;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.device2.PermissionCallback;
import app.ui.listeners.CompositeCallback;

// Holds two values whose meaning depends on the constructor that was used.
public final class DeviceRenameModel implements PermissionCallback, OnRcspActionCallback {

    public final Object callback;
    public final Object payload;

    public DeviceRenameModel(String newName, CompositeCallback callback) {
        this.callback = callback;
        this.payload = newName;
    }

    /**
     * Fills callback with an empty AtomicReference and payload with a new x0.b_2; neither callback
     * pair can use an object built this way.
     */
    public DeviceRenameModel() {
        this.callback = new AtomicReference<>();
        this.payload = new x0.b_2();
    }

    /**
     * The roles are reversed from the rename constructor: payload gets the fragment and callback
     * gets the permissions array.
     */
    public DeviceRenameModel(MediaPickerFragment fragment, String[] permissions) {
        this.payload = fragment;
        this.callback = permissions;
    }

    // =======================
    // PermissionCallback impl
    // =======================
    @Override
    public void onDenied() {
        MediaPickerFragment present = (MediaPickerFragment) this.payload;
        String[] permissions = (String[]) callback;
        // Hands the same array that was requested back to the fragment, so it handles the denial
        // of exactly those permissions.
        present.handlePermissionDenied(permissions);
    }
    @Override
    public void onGranted() {
        MediaPickerFragment present = (MediaPickerFragment) this.payload;
        // A grant goes straight to launching the picker.
        present.showPicker();
    }

    // =======================
    // OnRcspActionCallback impl
    // =======================
    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        var renameCallback = ((CompositeCallback) callback);
        boolean value = false ;
        // A failed action reports false and leaves the stored device name untouched.
        renameCallback.onRenameResult(value);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        // The message is cast to Integer, so a non-Integer result throws before the callback is
        // told anything.
        Integer resultCode = (Integer) message;
        String TAG = "DeviceRenameModelImpl";
        Logger.log(TAG, "configDeviceName onSuccess = " + resultCode);
        boolean value = true;
        var renameCallback = ((CompositeCallback) callback);
        // The caller hears of success before the local rename runs, and the local rename is
        // skipped when there is no current device.
        renameCallback.onRenameResult(value);
        DeviceManager snapshot = DeviceManagerHolder.instance;
        DeviceInfo currentDevice = snapshot.getCurrentDeviceInfo();
        if (currentDevice != null) {
            String newName = (String) this.payload;
            String address = currentDevice.getMac();
            // Stores newName against the current device's MAC address.
            snapshot.renameDevice(address, newName);
        }
    }

    public DeviceRenameModel(final Context context) {
        // payload starts as an AtomicLong of -1, and callback holds a telemetry client set for the
        // mlkit:natural_language API; neither callback pair applies here.
        payload = new AtomicLong(-1L);
        final TelemetryLoggingOptions options = TelemetryLoggingOptions.builder().setApi("mlkit:natural_language").build();
        callback = TelemetryLogging.getClient(context, options);
    }
}
