package app.assistant;

import app.config2.AuthCallback;

/**
 * How an authorisation that the AI assistant asked for ended: activated (onSuccess), failed
 * (onFail), or left by the user, who dismissed the prompt or was sent to log in or pay (onCancel).
 */
public interface AuthResultListener extends AuthCallback {

    void onCancel();
}
