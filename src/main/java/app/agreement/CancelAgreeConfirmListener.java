package app.agreement;

import android.app.Activity;

import java.util.ArrayList;

import app.bluetooth.device.ProfileHolder;
import app.dispatch.CallTransMsgBinding;
import app.task.DialogCallback;

/**
 * Confirms withdrawing the privacy consent from the About screen: the stored consent is cleared
 * and every open screen closes, so the next start asks for consent again.
 */
public final class CancelAgreeConfirmListener implements DialogCallback {
    @Override
    public void onConfirm() {
        CallTransMsgBinding.getInstance().editor.putBoolean("is_agree_policy", false).apply();
        for (Activity activity : new ArrayList<>(ProfileHolder.instance.activities)) {
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
    }
}
