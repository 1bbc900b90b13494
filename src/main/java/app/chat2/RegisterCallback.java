/*
 * Forwards the registration HTTP outcome to a RetrieveHolder and logs the response first. As a
 * dialog callback it finishes the RegisterActivity held as the view's target on confirm; cancel
 * does nothing.
 */
package app.chat2;

import com.selviro.ai.ui.RegisterActivity;

import app.task.DialogCallback;
import app.ui.listeners.RetrieveHolder;
import app.util3.FileLogger;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

public final class RegisterCallback implements HttpCallback, DialogCallback {

    public final RetrieveHolder view;

    public RegisterCallback(RetrieveHolder view) {
        this.view = view;
    }

    @Override
    public void onFailure(Call call, Throwable ex) {
        view.onFailure(call, ex);
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        FileLogger.logInfo("UserViewModel", "registerUser response = " + response);
        view.onResponse(call, response);
    }

    @Override
    public void onCancel() {
    }

    /**
     * The cast needs view.target to be the RegisterActivity.
     */
    @Override
    public void onConfirm() {
        ((RegisterActivity) view.target).finish();
    }
}
