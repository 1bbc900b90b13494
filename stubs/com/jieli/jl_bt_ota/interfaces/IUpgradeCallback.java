/* Stand-in for the Jieli Bluetooth SDK (com.jieli.jl_bt_ota.interfaces.IUpgradeCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean needReconnect);

    void onProgress(int step, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
