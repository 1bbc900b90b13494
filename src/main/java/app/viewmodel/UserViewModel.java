package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.data.response.UserInfoResponse;
import com.google.gson.Gson;

import api.ApiClient;
import api.EarbudsApi;
import app.dispatch.CallTransMsgBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account screens' requests (sign-in, verification codes, password, phone, nickname, avatar,
 * sign-out, deletion) to the earbuds server. The callers reach the one server client under the
 * names apiService, repository, userApi and service.
 */
public class UserViewModel extends ViewModel {

    public final EarbudsApi apiService;
    public final EarbudsApi repository;
    public final EarbudsApi userApi;
    public final EarbudsApi service;

    public UserViewModel() {
        EarbudsApi api = ApiClient.getService();
        apiService = api;
        repository = api;
        userApi = api;
        service = api;
    }

    /** Signs in; the area code's "+" is dropped, the password is sent as its MD5. */
    public final void login(String areaCode, String userName, String passwordMd5, Callback callback) {
        apiService.login(areaCode.replace("+", ""), userName, passwordMd5).enqueue(callback);
    }

    /** Sends a verification code; the area code's "+" is dropped, as in the requests that check it. */
    public final void sendVerifyCode(String areaCode, String userName, String vcodeType, String lang,
            Callback callback) {
        apiService.sendVerifyCode(areaCode.replace("+", ""), userName, vcodeType, lang).enqueue(callback);
    }

    /** Fetches the signed-in account's info from the server; no saved account is a failure. */
    public final void getUserInfo(final UserInfoListener listener) {
        String json = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("user_info", "");
        UserInfo saved = json.isEmpty() ? null : new Gson().fromJson(json, UserInfo.class);
        if (saved == null) {
            listener.onFailure();
            return;
        }
        service.getUserInfo(saved.getUid()).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                UserInfoResponse body = response.body();
                if (body != null && body.getErrorCode() == 0 && body.getData() != null
                        && body.getData().getUserInfo() != null) {
                    listener.onSuccess(body.getData().getUserInfo());
                } else {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                listener.onFailure();
            }
        });
    }
}
