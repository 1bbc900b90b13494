/*
 * Routes each message with what 256 to the listener that AppHelper's shared map holds for the
 * code's hundreds block, passing on the full code and payload.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.analytics.CallbackListener;
import app.util2.AppHelper;

/**
 * Delivers the messages AppHelper posts (what 256) to the listener registered for the code's
 * block (code / 100).
 */
public final class DispatchHandler extends Handler {
    public final int kind;

    public DispatchHandler(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages of other kinds, or sent before the map exists, are dropped.
        if (msg.what != 256 || AppHelper.callbacksByKey == null) {
            return;
        }
        // Integer division groups codes by hundreds: arg1 305 looks up key 3, and that listener
        // still receives 305.
        CallbackListener listener = (CallbackListener) AppHelper.callbacksByKey.get(Integer.valueOf(msg.arg1 / 100));
        if (listener != null) {
            listener.onEvent(msg.arg1, msg.obj);
        }
    }
}
