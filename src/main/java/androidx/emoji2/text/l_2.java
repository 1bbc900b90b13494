package androidx.emoji2.text;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.camera2.FocusController;
import app.camera2.ZoomController;
import app.media.FocusAction;
import app.zoom.ZoomValue;

/**
 * Work posted to a camera control's own executor. Kind 28 starts focus and metering and kind 29
 * sets the zoom ratio, each ending in the completer it carries. MultiRoleHolder's kinds 14 and
 * 15 (a call's response or failure handed to its callback) are not filled yet.
 */
public class l_2 implements Runnable {
    public final Object owner;
    public final Object callback;
    public final Object value;
    public final int kind;

    public l_2(Object owner, Object callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                ((FocusController) owner).startFocusAndMetering((Completer) callback, (FocusAction) value);
                return;
            case 29:
                ((ZoomController) owner).setZoomRatio((Completer) callback, (ZoomValue) value);
                return;
            default:
                return;
        }
    }
}
