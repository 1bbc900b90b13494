/*
 * Wraps a DeviceScanner whose UI events come back through a ClickableCallback bound to this
 * ViewModel, and removes the scanner's registrations in onCleared. The constructor also builds a
 * main-looper Handler and a CallbackRunnable that holds this ViewModel.
 */
package app.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.HashMap;

import app.bluetooth.device.BleScanner;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.DeviceInfoHandler;
import app.device3.DeviceScanner;

import runnable.CallbackRunnable;

public class RcspViewModel extends ViewModel {
    public static final int     DEFAULT_STATE = 0;
    public final DeviceScanner   rcspBridge;
    public       MutableLiveData stateLive;
    public final     Handler     handler;
    public final     CallbackRunnable  timeoutTask;

    public RcspViewModel() {
        new MutableLiveData();
        this.rcspBridge = new DeviceScanner();
        this.rcspBridge.uiBinding = new callbacks.ClickableCallback(0, this);
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new CallbackRunnable(5, this);
    }

    @Override
    public final void onCleared() {
        DeviceScanner scanner = rcspBridge;
        scanner.repository.stopScan();
        // BleScanner.devices is static, so without this removal the scanner would stay referenced
        // after the ViewModel is cleared.
        BleScanner.devices.remove(scanner);
        scanner.devicesByMac.clear();
        HashMap map = DeviceManager.infoByMac;
        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceInfoHandler listener = scanner.scanListener;
        // scanListener may be null; only a non-null listener is removed from
        // DeviceManager.listeners.
        if (listener != null) {
            DeviceManager.listeners.remove(listener);
        }
        RCSPController rcspController = RCSPController.getInstance();
        // Removing the RCSP callback stops RCSPController from delivering events to a cleared
        // scanner.
        rcspController.removeBTRcspEventCallback(scanner.rcspCallback);
    }
}
