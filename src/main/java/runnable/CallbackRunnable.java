package runnable;

import app.bluetooth.device.BleScanner;
import app.device3.DeviceScanner;
import app.viewmodel.RcspViewModel;
import ui.FolderPopupWindow;

/**
 * A deferred step: kind 4 finishes dismissing a FolderPopupWindow; any other kind is the home
 * screen's delayed find task on an RcspViewModel, which registers its scanner for scan results and
 * starts the BLE scan (BleScanner stops it after 20 s; stopBackgroundScan earlier).
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            FolderPopupWindow.dismissNow((FolderPopupWindow) target);
        } else {
            DeviceScanner scanner = ((RcspViewModel) target).rcspBridge;
            BleScanner.devices.add(scanner);
            scanner.repository.startScan();
        }
    }
}
