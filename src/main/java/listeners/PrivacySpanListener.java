package listeners;

import android.content.Intent;
import android.view.View;

import com.calralix.audio.ui.PrivacyActivity;
import com.calralix.audio.ui.SplashActivity;

import app.dispatch.CallTransMsgBinding;

/**
 * The consent buttons: kind 0 agrees, which is remembered, and goes back through the splash
 * screen, which then starts the services and the main route; any other kind declines and closes
 * the app's screen.
 */
public final class PrivacySpanListener implements View.OnClickListener {
    public final PrivacyActivity activity;
    public final int kind;

    public PrivacySpanListener(PrivacyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            CallTransMsgBinding.getInstance().editor.putBoolean("is_agree_policy", true).apply();
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
        activity.finish();
    }
}
