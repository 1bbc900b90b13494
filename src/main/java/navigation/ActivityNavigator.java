package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.ui.AuthPayActivity;

import app.assistant.MultiSourceAdapter;
import app.auth.SharedConstants;
import app.config2.AuthManager;
import app.task.CommonDialog;

/**
 * Where an AI screen goes when a feature's usage is used up: the tip dialog for the feature (its
 * type as UserUsageManager.checkDeviceUsage numbers it), whose confirm opens the device's payment
 * screen.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /** Sets up dialog as the used-up tip of featureType; the caller shows it. */
    public static void show(Activity activity, CommonDialog dialog, int featureType) {
        dialog.title = activity.getString(R.string.ysai_tip);
        dialog.message = activity.getString(R.string.ysai_expired);
        dialog.showCancel = true;
        dialog.confirmListener = new MultiSourceAdapter(1, activity);
    }

    public static void navigate(Activity activity, CommonDialog dialog, int featureType) {
        show(activity, dialog, featureType);
    }

    /** Opens the payment screen for the current device, as the licence manager knows it. */
    public static void navigate(Context context) {
        AuthManager manager = (AuthManager) SharedConstants.shared.authManager;
        Intent intent = new Intent(context, AuthPayActivity.class);
        intent.putExtra("device_name", manager.pidCode);
        intent.putExtra("device_mac", manager.deviceId);
        intent.putExtra("device_bid", manager.defaultBid);
        intent.putExtra("device_pid", manager.defaultPid);
        context.startActivity(intent);
    }

    public static void open(Context context) {
        navigate(context);
    }
}
