package com.selviro.bas.ble;

import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.LicenseView;

/**
 * Tells the licence screen how the online check of the device ended (kind 19): activated, or the
 * licence server's refusal with its code.
 */
public final class CallbackDispatcher implements AuthCallback {
    public final int kind;
    public final AuthManager manager;
    public final LicenseView view;

    public CallbackDispatcher(int kind, AuthManager manager, LicenseView view, boolean flag) {
        this.kind = kind;
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onSuccess() {
        view.onActivated();
        AuthManager.registerDefaultHandler();
    }

    @Override
    public void onFail(int code, String info) {
        view.onError3(code, info);
    }
}
