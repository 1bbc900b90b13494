package app.chat2;

import com.selviro.ai.ui.RegisterActivity;

import app.task.DialogCallback;
import app.ui.listeners.ActivityCallback;
import app.util3.FileLogger;
import hk.c_2;
import hk.f_2;
import hk.m0_2;

/**
 * Forwards both request outcomes to view unchanged, logging the response first.
 */
public final class RegisterCallback implements f_2, DialogCallback {

    public final ActivityCallback view;

    public RegisterCallback(ActivityCallback view) {
        this.view = view;
    }

    @Override
    public void p(c_2 call, Throwable ex) {
        view.p(call, ex);
    }

    @Override
    public void q(c_2 call, m0_2 response) {
        FileLogger.logInfo("UserViewModel", "registerUser response = " + response);
        view.q(call, response);
    }

    @Override
    public void onCancel() {
    }

    /**
     * view.target must be a RegisterActivity.
     */
    @Override
    public void onRegistered() {
        ((RegisterActivity) view.target).finish();
    }
}
