package app.common;

import app.auth.AuthListener;
import app.auth.AuthRequest;
import app.auth.HevcConfig;
import app.config2.AuthCallback;
import app.config2.AuthManager;

/**
 * Hands the licence server's answer to restoring a device's authorisation on to the caller's
 * AuthCallback: a licence result is applied through AuthManager.handleAuthResponse, an error is
 * reported with the request's description.
 */
public final class DispatchCallback implements AuthListener {
    public final AuthManager manager;
    public final AuthCallback callback;
    public final AuthRequest request;
    public final int kind;

    public DispatchCallback(AuthManager manager, AuthCallback callback, AuthRequest request, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onLicense(HevcConfig config) {
        AuthManager.handleAuthResponse(manager, request, config, callback);
    }

    @Override
    public void onError(int code, String message) {
        callback.onFail(code, message + "\n"
                + manager.describeRequest(request.bid, request.pid, request.mac, request.license));
    }
}
