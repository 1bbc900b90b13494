/*
 * Stores an int value and a mode, and when invoked with an observer it passes that value to either
 * the file-observer manager or the lyric-read failure notice. Mode decides both the target and how
 * the observer argument is cast.
 */
package callbacks;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.callback.LrcReadObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;

public final class ObserverDispatchCallback implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final int value;

    public ObserverDispatchCallback(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // Mode 0 casts to FileObserver and calls FileObserverCbManager.a. Every other mode casts
        // to LrcReadObserver and reports a read failure with the value, so a mismatched observer
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                FileObserverCbManager.a(this.value, (FileObserver) obj);
                return;
            default:
                LrcReadObserverCbManager.notifyLrcReadFailed(this.value, (LrcReadObserver) obj);
                return;
        }
    }
}
