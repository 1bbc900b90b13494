/* Stand-in for the Jieli Bluetooth SDK (com.jieli.jl_bt_ota.impl.BluetoothOTAManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Firmware update of the simulated earbuds: reads the firmware file and sends it in MTU-sized
 * packets, reporting progress as the packets go out. A missing or empty file is an error.
 */
public class BluetoothOTAManager {
    public static final int ERR_FILE = 0x4002;
    public static final int ERR_IO = 0x4003;

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    private boolean running;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public boolean isOTA() {
        return running;
    }

    public void startOTA(IUpgradeCallback callback) {
        String path = configure.getFirmwareFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            handler.post(() -> callback.onError(new BaseError(ERR_FILE, "firmware file not found: " + path)));
            return;
        }
        running = true;
        int mtu = Math.max(1, configure.getMtu());
        long total = file.length();
        handler.post(callback::onStartOTA);
        handler.post(() -> {
            long sent = 0;
            byte[] packet = new byte[mtu];
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while (running && (n = in.read(packet)) > 0) {
                    sent += n;
                    int percent = (int) (sent * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(1, percent);
                    }
                }
            } catch (IOException e) {
                running = false;
                callback.onError(new BaseError(ERR_IO, e.getMessage()));
                return;
            }
            if (running) {
                running = false;
                // the version written, the last part of the file's name (firmware_upgrade_<model>_<id>_<version>)
                RCSPController.getInstance().getEarbuds().versionName = "JL." + file.getName().replaceAll("^.*_|\\.[A-Za-z]+$", "");
                callback.onStopOTA();
            } else {
                callback.onCancelOTA();
            }
        });
    }

    public void cancelOTA() {
        running = false;
    }

    public void release() {
        running = false;
    }

    /** A read of the firmware failed. */
    public static void h(IActionCallback callback, IOException e) {
        callback.onError(new BaseError(ERR_IO, e.getMessage()));
    }

    /** A block of the firmware was read. */
    public static void e(IActionCallback callback, byte[] data, int length) {
        callback.onSuccess(Arrays.copyOf(data, length));
    }

    /** The earbuds came back after the update's reboot. */
    public static void q(BluetoothOTAManager manager, BluetoothDevice device) {
        RCSPController.getInstance().connectDevice(device);
    }
}
