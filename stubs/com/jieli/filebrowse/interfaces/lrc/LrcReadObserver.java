/* Stand-in for the Jieli Bluetooth SDK (com.jieli.filebrowse.interfaces.lrc.LrcReadObserver), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.filebrowse.interfaces.lrc;

public interface LrcReadObserver {
    void onLrcReadStart();

    void onLrcReadStop(String path);

    void onLrcReadFailed(int reason);
}
