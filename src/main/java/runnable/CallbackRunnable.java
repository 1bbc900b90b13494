package runnable;

import app.viewmodel.RcspViewModel;
import ui.FolderPopupWindow;

/**
 * A deferred step: kind 4 finishes dismissing a FolderPopupWindow; any other kind is the device
 * scan's timeout on an RcspViewModel, which stops the scan.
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
            ((RcspViewModel) target).rcspBridge.repository.stopScan();
        }
    }
}
