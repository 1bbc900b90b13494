/* Stand-in for the Jieli Bluetooth SDK (com.jieli.filebrowse.interfaces.FileObserver), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.filebrowse.interfaces;

import java.util.List;

public interface FileObserver {
    void onFileReadStart();

    void onFileReadStop(boolean isEnd);

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List onlineDevices);

    void onFileReceiver(List files);
}
