/*
 * Stores a flag and a mode, and when invoked with an observer it passes that flag and observer to
 * one of two FileObserverCbManager methods, chosen by the mode.
 */
package callbacks;

import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.callback.FileObserverCbManager;
import com.jieli.filebrowse.interfaces.FileObserver;

public final class FileObserverFlagCallback implements CbBasicHelper.ICallbackHandler {
    public final int mode;
    public final boolean enable;

    public FileObserverFlagCallback(boolean enable, int mode) {
        this.mode = mode;
        this.enable = enable;
    }

    @Override // com.jieli.bluetooth.tool.callback.CbBasicHelper.ICallbackHandler
    public final void onCallback(Object obj) {
        // Mode 0 goes to b, and every other mode goes to a. The argument must be a FileObserver,
        // or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                FileObserverCbManager.b(this.enable, (FileObserver) obj);
                return;
            default:
                FileObserverCbManager.a(this.enable, (FileObserver) obj);
                return;
        }
    }
}
