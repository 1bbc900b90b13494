/* Stand-in for the Jieli Bluetooth SDK (com.jieli.jl_bt_ota.thread.ReadFileThread), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.jl_bt_ota.thread;

import com.jieli.jl_bt_ota.model.base.BaseError;

/** Reads a firmware file and hands its bytes, or the error, to the listener. */
public class ReadFileThread {
    public interface Listener {
        void onResult(byte[] data, BaseError error);
    }

    private final Listener listener;

    public ReadFileThread(Listener listener) {
        this.listener = listener;
    }

    public static void a(ReadFileThread thread, BaseError error) {
        thread.listener.onResult(null, error);
    }

    public static void b(ReadFileThread thread, byte[] data) {
        thread.listener.onResult(data, null);
    }
}
