/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.CbBasicHelper), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps listeners and hands each event to all of them, on the handler's thread when one is given. */
public class CbBasicHelper<T> {
    public interface ICallbackHandler<T> {
        void onCallback(T callback);
    }

    private final Handler handler;
    private final List<T> callbacks = new CopyOnWriteArrayList<>();

    public CbBasicHelper() {
        this(new Handler(Looper.getMainLooper()));
    }

    public CbBasicHelper(Handler handler) {
        this.handler = handler;
    }

    public boolean addCallback(T callback) {
        if (callback == null || callbacks.contains(callback)) {
            return false;
        }
        return callbacks.add(callback);
    }

    public boolean removeCallback(T callback) {
        return callbacks.remove(callback);
    }

    public void postCbEvent(ICallbackHandler<T> event) {
        Runnable dispatch = () -> {
            for (T callback : callbacks) {
                event.onCallback(callback);
            }
        };
        if (handler == null || Looper.myLooper() == handler.getLooper()) {
            dispatch.run();
        } else {
            handler.post(dispatch);
        }
    }
}
