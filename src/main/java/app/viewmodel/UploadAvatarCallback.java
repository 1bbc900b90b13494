package app.viewmodel;

import com.calralix.audio.data.response.CommonResponse;
import com.google.gson.JsonObject;

import app.core2.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The earbuds account's avatar upload reply: the uploaded picture's url goes to the listener's
 * onSuccess; a failed request, a nonzero error code or a reply without a url is onFailure.
 */
public final class UploadAvatarCallback implements Callback<CommonResponse<JsonObject>> {
    public final UserInfoListener listener;

    public UploadAvatarCallback(UserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<CommonResponse<JsonObject>> call, Response<CommonResponse<JsonObject>> response) {
        CommonResponse<JsonObject> body = response.body();
        Logger.log("UserViewModel", "uploadPic " + body);
        JsonObject data = body == null || body.getErrorCode() != 0 ? null : body.getData();
        if (data != null && data.has("url")) {
            listener.onSuccess(data.get("url").getAsString());
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<JsonObject>> call, Throwable t) {
        Logger.log("UserViewModel", "uploadPic " + t);
        listener.onFailure();
    }
}
