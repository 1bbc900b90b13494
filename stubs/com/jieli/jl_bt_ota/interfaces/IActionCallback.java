/* Stand-in for the Jieli Bluetooth SDK (com.jieli.jl_bt_ota.interfaces.IActionCallback), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IActionCallback<T> {
    void onSuccess(T result);

    void onError(BaseError error);
}
