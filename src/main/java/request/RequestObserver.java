package request;

import com.selviro.ai.data.response.CommonResponse;

import app.chat2.UpdateResultListener;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * The answer to a profile edit request (kind 10: the avatar's new url): an accepted edit (error
 * code 0) hands value to the listener's onSuccess, anything else calls its onFailure. An accepted
 * kind 10 first keeps the url as the signed-in user's avatar, which the screen redraws from.
 */
public final class RequestObserver implements HttpCallback {
    public final UpdateResultListener listener;
    public final int kind;
    public final Object value;

    public RequestObserver(UpdateResultListener listener, int kind, Object value) {
        this.listener = listener;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        CommonResponse body = response.raw.isSuccessful() ? (CommonResponse) response.body : null;
        if (body != null && body.getErrorCode() == 0) {
            if (kind == 10) {
                app.config2.ResultKey.second.q().setIconUrl((String) value);
                app.config2.ResultKey.second.O(app.config2.ResultKey.second.q());
            }
            listener.onSuccess(value);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        listener.onFailure();
    }
}
