/*
 * Debounced click handler for two buttons on the pay screen, chosen by kind: kind 0 starts
 * payment, and any other kind opens the stored payment result link in a web browser.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.ui.AuthPayActivity;

import java.util.HashMap;

import analytics.Analytics;
import app.chat2.AuthPayViewModel;
import app.config2.AppStateHolder;
import app.config2.ResultKey;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;

public final class AuthPayTask extends DebouncedClickListener {
    public final int kind;
    public final AuthPayActivity activity;

    public AuthPayTask(AuthPayActivity authPayActivity, int i) {
        this.kind = i;
        this.activity = authPayActivity;
    }

    @Override // app.util3.DebouncedClickListener
    public final void onClicked() {
        switch (this.kind) {
            case 0:
                r_2 tracker = ResultKey.first;
                // The analytics event is sent only when the tracker flag b is set, and its name
                // depends on whether the app state is in speaking mode. Payment starts either way.
                if (tracker.b) {
                    boolean isMicrosoft = AppStateHolder.state.isSpeakingMode();
                    HashMap hashMap = new HashMap();
                    hashMap.put("count", 1);
                    Analytics.logEvent((Context) tracker.d, isMicrosoft ? "device_activation_payment_click_microsoft" : "device_activation_payment_click", hashMap);
                }
                this.activity.startPay();
                return;
            default:
                AuthPayActivity authPayActivity = this.activity;
                AuthPayViewModel authPayViewModel = authPayActivity.viewModel;
                // The LiveData is created on first use so getValue has an object to read; a newly
                // created one holds no value yet.
                if (authPayViewModel.payResultLiveData == null) {
                    authPayViewModel.payResultLiveData = new MutableLiveData();
                }
                String str = (String) authPayViewModel.payResultLiveData.getValue();
                if (AppUtils.isBlank(str)) {
                    return;
                }
                AppUtils.openWebBrowser(authPayActivity, str);
                return;
        }
    }
}
