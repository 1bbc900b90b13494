package listeners;

import android.content.Intent;
import android.view.View;

import app.util3.AppUtils;

import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.WebActivity;

/**
 * The activation screen's actions: kind 0 starts the payment (or trial activation) of the chosen
 * charge; kind 1 plays the demo video, whose address the settings request leaves in the view
 * model's payResultLiveData, in the web screen (nothing happens before that address has come).
 */
public final class AuthPayActionListener implements View.OnClickListener {

    public final AuthPayActivity activity;
    public final int kind;

    public AuthPayActionListener(AuthPayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startPay();
            return;
        }
        Object url = activity.viewModel.payResultLiveData == null ? null : activity.viewModel.payResultLiveData.getValue();
        if (url == null || AppUtils.isBlank((String) url)) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", (String) url);
        activity.startActivity(intent);
    }
}
