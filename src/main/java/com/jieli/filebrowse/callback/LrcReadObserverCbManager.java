/*
 * Turns lyric-read callbacks into posted events: each overridden method wraps its argument in an
 * event object for postCbEvent of the CbBasicHelper base, which is built around the caller's
 * Handler, while the static helpers call one observer method directly.
 */
package com.jieli.filebrowse.callback;

import android.os.Handler;

import callbacks.LrcAiChatCallback;
import callbacks.ObserverDispatchCallback;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

import app.network.SdkInitListener;

public class LrcReadObserverCbManager extends CbBasicHelper<LrcReadObserver> implements LrcReadObserver {
    public static void notifyLrcReadStop(String str, LrcReadObserver observer) {
        observer.onLrcReadStop(str);
    }

    public static void notifyLrcReadFailed(int i, LrcReadObserver observer) {
        observer.onLrcReadFailed(i);
    }

    public LrcReadObserverCbManager(Handler handler) {
        super(handler);
    }

    @Override
    public void onLrcReadFailed(int i) {
        postCbEvent(new ObserverDispatchCallback(i, 1));
    }

    @Override
    public void onLrcReadStart() {
        // onLrcReadStart has no argument, so only a fixed selector goes into the event.
        postCbEvent(new SdkInitListener(17));
    }

    @Override
    public void onLrcReadStop(String str) {
        postCbEvent(new LrcAiChatCallback(str, 0));
    }
}
