package app.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.assistant.AiAuthHelper;
import app.assistant.ResultDispatcher;
import app.config2.AuthCallback;
import app.config2.LicenseManagerHolder;

/**
 * The AI authorization helper's QR scan result (kind 3): a scanned licence code is activated
 * through the licence manager; success runs the helper's pending action, failure shows the code
 * and reason. A cancelled scan does nothing.
 */
public final class ResultHandler implements ActivityResultCallback<Object>, AuthCallback {
    public final int kind;
    public final AiAuthHelper helper;

    public ResultHandler(int kind, AiAuthHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onActivityResult(Object result) {
        Intent data = ((ActivityResult) result).getData();
        String code = data == null ? null : data.getStringExtra("SCAN_RESULT");
        if (((ActivityResult) result).getResultCode() != -1 || code == null) {
            return;
        }
        helper.showLoadingDialog();
        LicenseManagerHolder.manager.activateByScanCode(code, this);
    }

    @Override
    public void onSuccess() {
        new ResultDispatcher(helper, null).onSuccess();
    }

    @Override
    public void onFail(int code, String info) {
        helper.hideLoadingDialog();
        AiAuthHelper.showAuthFailure(helper, code, info);
    }
}
