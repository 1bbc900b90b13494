/*
 * Turns the reply to a text-review request into a pass/fail report on the CallTransMsgBinding. The
 * binding's onSuccess receives whether the text passed review, and onFailure covers transport
 * errors and any unusable response. Its own UpdateResultListener methods act on the activity
 * reached through the TtsEngine in binding.callback. On success that activity shows a tip dialog
 * and copies binding.text into both nickname views; on failure it shows a failure tip.
 */
package app.chat2;

import app.dispatch.CallTransMsgBinding;
import app.ui.listeners.TtsEngine;
import com.calralix.audio.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.TextReviewData;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import ui.binding.UserInfoBinding;

public final class ProfileEditCallback implements HttpCallback, UpdateResultListener {
    public final CallTransMsgBinding binding;

    //检验文本
    public ProfileEditCallback(CallTransMsgBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onFailure(Call call, Throwable ex) {
        binding.onFailure();
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        // Success needs all four checks to pass: response.raw.isSuccessful() true, a non-null body, error code
        // 0 and non-null data. Every other path ends in binding.onFailure.
        if (response.raw.isSuccessful() && response.body != null) {
            CommonResponse result = (CommonResponse) response.body;

            if (result.getErrorCode() == 0 && result.getData() != null) {
                binding.onSuccess(((TextReviewData) result.getData()).isThrough());// 根据是否通过处理结果
                return;
            }
        }
        binding.onFailure();// 处理失败情况
    }

    @Override
    public void onSuccess(Object data) {
        TtsEngine v = (TtsEngine) binding.callback; // UserInfoActivity
        v.activity.showTipDialog(
                v.activity.getString(R.string.ysai_modification_successful), // 修改成功
                null);
        ((UserInfoBinding) v.activity.binding).nicknameView.setText((String) binding.text);
        ((UserInfoBinding) v.activity.binding).nicknameLabel.setText((String) binding.text);
    }

    @Override
    public void onFailure() {
        TtsEngine v = (TtsEngine) this.binding.callback; // UserInfoActivity
        v.activity.showTipDialog(
                v.activity.getString(R.string.ysai_modification_failed),// 修改失败
                null);
    }
}
