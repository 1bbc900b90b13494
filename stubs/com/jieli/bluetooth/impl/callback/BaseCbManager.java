/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.BaseCbManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.os.Handler;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/** Keeps listeners and hands each event to all of them, on the handler's thread when one is given. */
public class BaseCbManager<T> {
    public interface CallbackImpl<T> {
        void onCallback(T callback);
    }

    private final CbBasicHelper<T> helper;

    public BaseCbManager() {
        helper = new CbBasicHelper<>();
    }

    public BaseCbManager(Handler handler) {
        helper = new CbBasicHelper<>(handler);
    }

    public boolean addCallback(T callback) {
        return helper.addCallback(callback);
    }

    public boolean removeCallback(T callback) {
        return helper.removeCallback(callback);
    }

    public void callbackEvent(CallbackImpl<T> event) {
        helper.postCbEvent(event::onCallback);
    }
}
