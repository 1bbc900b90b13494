package provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.room.g;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ai.feature.db.FeatureRecordHolder;
import app.ui.listeners.LoginActivityHolder;
import app.voice2.VoiceCallbackHandler;
import app.wrapper.MultiTypeWrapper;
import com.selviro.ai.ui.LoginActivity;
import app.util3.ToastUtil;
import io.noties.markwon.Markwon;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import render.RenderPlugin;

/**
 * One class with two roles:
 * <ul>
 * <li>the markdown renderer the chat and summary screens build with their plugins
 * (databaseBuilder, builder or newBuilder, then g's j and b): bindText renders markdown into a
 * text view;</li>
 * <li>the WeChat sign-in (SharedSetHolder.pendingSet): the registered api with its app id and
 * secret, the login screens waiting for the result (listeners), the times of the last launch,
 * request and auth; the WeChat user is signed in on the app's server for the waiting screens.</li>
 * </ul>
 */
public class DatabaseProvider {
    public static long launchTime;
    public static long requestTime;
    public static long lastAuthTime;

    public Context context;
    public List<RenderPlugin> plugins = new ArrayList<>();
    public Markwon markwon;

    public HashSet<Object> listeners = new HashSet<>();
    public Object api;
    public boolean registered;
    public boolean ready;
    public String appId;
    public String appSecret;
    public String userId;
    public FeatureRecordHolder user;

    public static g databaseBuilder(Context context) {
        return new g(context);
    }

    public static g builder(Context context) {
        return new g(context);
    }

    public static g newBuilder(Context context) {
        return new g(context);
    }

    /** Renders markdown into the view; each plugin may adjust the view before the text is set. */
    public void bindText(TextView textView, String markdown) {
        SpannableStringBuilder text = new SpannableStringBuilder(markwon.toMarkdown(markdown == null ? "" : markdown));
        for (RenderPlugin plugin : plugins) {
            plugin.applyMovementMethod(textView, text);
        }
        textView.setText(text);
    }

    /** Asks WeChat for the signed-in user's profile with the access token of the sign-in. */
    public static void requestUserInfo(final DatabaseProvider provider, String accessToken, String openId) {
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                provider.notifyError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    provider.notifyError("获取用户信息异常");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    FeatureRecordHolder user = new FeatureRecordHolder(9);
                    user.payload = json.getString("openid");
                    user.extra = json.getString("nickname");
                    user.data = json.getString("headimgurl");
                    provider.saveUser(user);
                } catch (JSONException e) {
                    provider.notifyError(e.getMessage());
                }
            }
        });
    }

    /** Keeps the WeChat user and signs it in on the app's server for the waiting login screens. */
    public void saveUser(FeatureRecordHolder user) {
        this.user = user;
        for (Object listener : new ArrayList<>(listeners)) {
            LoginActivity activity = ((LoginActivityHolder) listener).activity;
            activity.loginViewModel.apiClient.thirdLogin((String) user.payload, String.valueOf(1), (String) user.extra,
                    (String) user.data).enqueue(new MultiTypeWrapper(22, new VoiceCallbackHandler(27, activity)));
        }
    }

    public void notifyError(final String message) {
        for (Object listener : new ArrayList<>(listeners)) {
            final LoginActivityHolder holder = (LoginActivityHolder) listener;
            holder.activity.runOnUiThread(() -> {
                // Added, not showing: the screen is still stopped behind WeChat, its dialog hidden.
                if (holder.activity.loginHelper.isAdded()) {
                    holder.activity.loginHelper.dismissAllowingStateLoss();
                }
                ToastUtil.show(holder.activity, message);
            });
        }
    }

    public void notifyFailure(String message) {
        notifyError(message);
    }
}
