package app.ui.listeners;

import com.calralix.audio.R;
import com.google.gson.JsonObject;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.ui.UserInfoActivity;

import app.task.EditDialogListener;
import app.util3.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.binding.UserInfoBinding;

/**
 * The profile screen's holder, handed to its photo, permission and nickname dialogs: they reach
 * the screen through activity. As the nickname dialog's listener it sends the entered name to the
 * server and shows the result.
 */
public final class TtsEngine implements EditDialogListener, Callback<CommonResponse<JsonObject>> {
    public final UserInfoActivity activity;

    private String nickname;

    public TtsEngine(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    /** A blank name is not sent. */
    @Override
    public void onTextConfirmed(String text) {
        if (AppUtils.isBlank(text)) {
            return;
        }
        nickname = text.trim();
        activity.viewModel.apiClient.editNickName(nickname).enqueue(this);
    }

    @Override
    public void onResponse(Call<CommonResponse<JsonObject>> call, Response<CommonResponse<JsonObject>> response) {
        CommonResponse<JsonObject> body = response.body();
        if (!response.isSuccessful() || body == null || body.getErrorCode() != 0) {
            onFailure(call, null);
            return;
        }
        activity.showTipDialog(activity.getString(R.string.ysai_modification_successful), null);
        // The signed-in user keeps the name: the screen redraws from it when the user comes back.
        app.config2.ResultKey.second.q().setNickName(nickname);
        app.config2.ResultKey.second.O(app.config2.ResultKey.second.q());
        ((UserInfoBinding) activity.binding).nicknameView.setText(nickname);
        ((UserInfoBinding) activity.binding).nicknameLabel.setText(nickname);
    }

    @Override
    public void onFailure(Call<CommonResponse<JsonObject>> call, Throwable error) {
        activity.showTipDialog(activity.getString(R.string.ysai_modification_failed), null);
    }
}
