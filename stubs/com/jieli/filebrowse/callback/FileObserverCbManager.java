/* Stand-in for the Jieli Bluetooth SDK (com.jieli.filebrowse.callback.FileObserverCbManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.filebrowse.callback;

import java.util.List;
import com.jieli.filebrowse.interfaces.FileObserver;

public class FileObserverCbManager {
    public static void a(boolean isEnd, FileObserver observer) {
        observer.onFileReadStop(isEnd);
    }

    public static void b(boolean isEnd, FileObserver observer) {
        observer.onFileReadStop(isEnd);
    }

    public static void a(int reason, FileObserver observer) {
        observer.onFileReadFailed(reason);
    }

    public static void a(List files, FileObserver observer) {
        observer.onFileReceiver(files);
    }

    public static void b(List onlineDevices, FileObserver observer) {
        observer.onSdCardStatusChange(onlineDevices);
    }
}
