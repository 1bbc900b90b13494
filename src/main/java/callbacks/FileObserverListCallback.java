/*
 * Stores a list and a mode, and when invoked with an observer it passes that same list and
 * observer to one of two FileObserverCbManager methods, chosen by the mode.
 */
package callbacks;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

import java.util.List;

public final class FileObserverListCallback implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final List observers;

    public FileObserverListCallback(int mode, List list) {
        this.mode = mode;
        this.observers = list;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // Mode 0 goes to a and every other mode to b, the opposite order from the flag-based
        // callback. A non-FileObserver argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                FileObserverCbManager.a(this.observers, (FileObserver) obj);
                return;
            default:
                FileObserverCbManager.b(this.observers, (FileObserver) obj);
                return;
        }
    }
}
