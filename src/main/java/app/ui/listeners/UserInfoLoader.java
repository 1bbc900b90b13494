package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.RegisterActivity;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import ui.binding.RegisterBinding;

/**
 * Result callback held by the screens that start a request; kind tells which screen activity is.
 * Kind 2 receives the register screen's verification-code reply.
 */
public final class UserInfoLoader implements HttpCallback {
    public final int kind;
    public final Object activity;

    public UserInfoLoader(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** A sent code starts the countdown; a refused one shows why and frees the button again. */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        RegisterActivity registerActivity = (RegisterActivity) activity;
        CommonResponse body = response.raw.isSuccessful() ? (CommonResponse) response.body : null;
        if (body != null && body.getErrorCode() == 0) {
            registerActivity.activityCallback.start();
            registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_success), null);
            return;
        }
        ((RegisterBinding) registerActivity.binding).btnGetCode.setEnabled(true);
        registerActivity.updateVcodeTextColor();
        registerActivity.showTipDialog(body == null ? registerActivity.getString(R.string.ysai_get_vcode_failed)
                : ResponseCode.getCodeString(registerActivity, body.getErrorCode()), null);
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        RegisterActivity registerActivity = (RegisterActivity) activity;
        ((RegisterBinding) registerActivity.binding).btnGetCode.setEnabled(true);
        registerActivity.updateVcodeTextColor();
        registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_failed), null);
    }
}
