/*
 * Turns AuthListener events from an authorization request into AuthCallback calls. On an error, it
 * forwards the original message followed by a newline and the manager's description of the client
 * id, client secret, device id and token. A license config is passed to
 * AuthManager.handleAuthResponse together with the request and the callback. The two arms of each
 * switch are the same, so type does not change the outcome.
 */
package app.config2;

import app.auth.AuthListener;
import app.auth.AuthRequest;
import app.auth.HevcConfig;
import app.logging.LogUtil;

public final class AuthCallbackAdapter implements AuthListener {
    public final AuthManager manager;
    public final AuthRequest request;
    public final AuthCallback callback;
    public final String clientId;
    public final String clientSecret;
    public final String token;
    public final int type;

    public AuthCallbackAdapter(AuthManager manager, AuthRequest request, AuthCallback callback, String clientId, String clientSecret, String token, int type) {
        this.type = type;
        this.manager = manager;
        this.request = request;
        this.callback = callback;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.token = token;
    }

    @Override
    public void onError(int code, String msg) {
        switch (type) {
            case 0 -> {
                StringBuilder builder = LogUtil.newBuilder(msg, "\n");
                // Reads manager.deviceId when the error arrives, not at construction, so it
                // reflects any change of device id in between.
                String info = builder.append(manager.describeRequest(clientId, clientSecret, manager.deviceId, token)).toString();
                callback.onFail(code, info);
            }
            default -> {
                StringBuilder builder = LogUtil.newBuilder(msg, "\n");
                String info = builder.append(manager.describeRequest(clientId, clientSecret, manager.deviceId, token)).toString();
                callback.onFail(code, info);
            }
        }

    }

    @Override
    public void onLicense(HevcConfig cfgEcc) {
        switch (type) {
            case 0 -> AuthManager.handleAuthResponse(manager, request, cfgEcc, callback);
            default -> AuthManager.handleAuthResponse(manager, request, cfgEcc, callback);
        }

    }
}
