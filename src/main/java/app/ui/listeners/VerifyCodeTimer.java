/*
 * Drives the 60-second countdown of a verification code send button on one of ten screens, chosen
 * by type. Each tick writes the remaining whole seconds into that screen's button label. Finishing
 * re-enables the button and restores its get-code label. type picks both the activity class and
 * its binding class: 0 BindPhoneActivity, 1 EditEmailActivity, 2 EditPasswordActivity, 3
 * EditPhoneActivity, 4 RegisterActivity, 5 RetrievePasswordActivity, 6 ModifyMailActivity, 7
 * ModifyPhoneActivity, 8 the RegisterActivity written with its full package, and any other value
 * RetrieveActivity.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.calralix.audio.R;
import com.calralix.audio.ui.ModifyMailActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.RetrieveActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;

import app.devicelist.binding.ActivityModifyMailBinding;
import app.devicelist.binding.ActivityModifyPhoneBinding;
import app.devicelist.binding.ActivityRegisterBinding;
import app.devicelist.binding.ActivityRetrieveBinding;
import ui.binding.ActivityBindPhoneBinding;
import ui.binding.EditEmailBinding;
import ui.binding.EditPasswordBinding;
import ui.binding.EditPhoneBinding;
import ui.binding.RegisterBinding;
import ui.binding.RetrieveBinding;

/**验证码倒计时 CountDownTimer实现*/
public final class VerifyCodeTimer extends CountDownTimer {
    /**
     * Must match the class of activity; a mismatch makes the cast in onTick or onFinish throw
     * ClassCastException.
     */
    public final int type;
    /**
     * Held for the whole countdown; every callback casts it back to the screen class chosen by
     * type.
     */
    public final AppCompatActivity activity;

    public VerifyCodeTimer(AppCompatActivity activity, int type) {
        // CountDownTimer gets 60,000 ms in total and a 1,000 ms interval, so onTick fires about
        // once a second.
        super(60000, 1000);
        this.type = type;
        this.activity = activity;
    }

    /**
     * Called by CountDownTimer on each interval with the time left, and turns that into the
     * seconds shown on the button.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 45,300 ms left shows as 45 and 999 ms as 0.
        String remainSeconds = String.valueOf((int) (millisUntilFinished / 1000));
        switch (type) {
            case 0: {
                BindPhoneActivity activityRef = (BindPhoneActivity) activity;
                // A null binding makes the tick do nothing, so the timer can keep running without
                // touching any views.
                if (activityRef.binding != null) {
                    ((ActivityBindPhoneBinding) activityRef.binding).sendCodeButton.setText(activityRef.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            case 1: {
                EditEmailActivity ref = (EditEmailActivity) activity;
                if (ref.binding != null) {
                    ((EditEmailBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            case 2: {
                EditPasswordActivity ref = (EditPasswordActivity) activity;
                if (ref.binding != null) {
                    ((EditPasswordBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            case 3: {
                EditPhoneActivity ref = (EditPhoneActivity) activity;
                if (ref.binding != null) {
                    ((EditPhoneBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            case 4: {
                RegisterActivity ref = (RegisterActivity) activity;
                if (ref.binding != null) {
                    ((RegisterBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            case 5: {
                RetrievePasswordActivity ref = (RetrievePasswordActivity) activity;
                if (ref.binding != null) {
                    ((RetrieveBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.ysai_vcode_second, remainSeconds));
                }
                break;
            }
            // Types 6 and up format the label with wk_second instead of ysai_vcode_second, and
            // both take the seconds text as their single format argument.
            case 6: {
                ModifyMailActivity ref = (ModifyMailActivity) activity;
                if (ref.binding != null) {
                    ((ActivityModifyMailBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.wk_second, remainSeconds));
                }
                break;
            }
            case 7: {
                ModifyPhoneActivity ref = (ModifyPhoneActivity) activity;
                if (ref.binding != null) {
                    ((ActivityModifyPhoneBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.wk_second, remainSeconds));
                }
                break;
            }
            // Type 8 uses the RegisterActivity named with its full package and its
            // ActivityRegisterBinding, not the imported RegisterActivity of type 4.
            case 8: {
                com.calralix.audio.ui.RegisterActivity ref = (com.calralix.audio.ui.RegisterActivity) activity;
                if (ref.binding != null) {
                    ((ActivityRegisterBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.wk_second, remainSeconds));
                }
                break;
            }
            // Any type other than 0 to 8 lands here, so the activity must then be a
            // RetrieveActivity.
            default: {
                RetrieveActivity ref = (RetrieveActivity) activity;
                if (ref.binding != null) {
                    ((ActivityRetrieveBinding) ref.binding).sendCodeButton.setText(ref.getString(R.string.wk_second, remainSeconds));
                }
                break;
            }
        }
    }

    /**
     * Called once when the 60 seconds run out; it does not run if cancel stops the timer first.
     */
    @Override
    public void onFinish() {
        switch (type) {
            case 0: {
                BindPhoneActivity activityRef = (BindPhoneActivity) activity;
                // For types 0 to 5, the screen's own update helper is called between enabling the
                // button and restoring its label.
                if (activityRef.binding != null) {
                    ((ActivityBindPhoneBinding) activityRef.binding).sendCodeButton.setEnabled(true);
                    BindPhoneActivity.updateConfirmTextColor(activityRef);
                    ((ActivityBindPhoneBinding) activityRef.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 1: {
                EditEmailActivity ref = (EditEmailActivity) activity;
                if (ref.binding != null) {
                    ((EditEmailBinding) ref.binding).sendCodeButton.setEnabled(true);
                    EditEmailActivity.refreshSendButton(ref);
                    ((EditEmailBinding) ref.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 2: {
                EditPasswordActivity ref = (EditPasswordActivity) activity;
                if (ref.binding != null) {
                    ((EditPasswordBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ref.updateConfirmColor();
                    ((EditPasswordBinding) ref.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 3: {
                EditPhoneActivity ref = (EditPhoneActivity) activity;
                if (ref.binding != null) {
                    ((EditPhoneBinding) ref.binding).sendCodeButton.setEnabled(true);
                    EditPhoneActivity.updatePhoneColor(ref);
                    ((EditPhoneBinding) ref.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            // Types 4 and 5 call updateVcodeTextColor on the instance, while types 0, 1 and 3 use
            // static helpers that take the activity.
            case 4: {
                RegisterActivity ref = (RegisterActivity) activity;
                if (ref.binding != null) {
                    ((RegisterBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ref.updateVcodeTextColor();
                    ((RegisterBinding) ref.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            case 5: {
                RetrievePasswordActivity ref = (RetrievePasswordActivity) activity;
                if (ref.binding != null) {
                    ((RetrieveBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ref.updateVcodeTextColor();
                    ((RetrieveBinding) ref.binding).sendCodeButton.setText(R.string.ysai_get_vcode);
                }
                break;
            }
            // Types 6 to 8 and the default call no helper; they only enable the button and restore
            // the wk_get_vcode label.
            case 6: {
                ModifyMailActivity ref = (ModifyMailActivity) activity;
                if (ref.binding != null) {
                    ((ActivityModifyMailBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ((ActivityModifyMailBinding) ref.binding).sendCodeButton.setText(R.string.wk_get_vcode);
                }
                break;
            }
            case 7: {
                ModifyPhoneActivity ref = (ModifyPhoneActivity) activity;
                if (ref.binding != null) {
                    ((ActivityModifyPhoneBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ((ActivityModifyPhoneBinding) ref.binding).sendCodeButton.setText(R.string.wk_get_vcode);
                }
                break;
            }
            case 8: {
                com.calralix.audio.ui.RegisterActivity ref = (com.calralix.audio.ui.RegisterActivity) activity;
                if (ref.binding != null) {
                    ((ActivityRegisterBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ((ActivityRegisterBinding) ref.binding).sendCodeButton.setText(R.string.wk_get_vcode);
                }
                break;
            }
            // Same fallback as in onTick: any type outside 0 to 8 is treated as RetrieveActivity.
            default: {
                RetrieveActivity ref = (RetrieveActivity) activity;
                if (ref.binding != null) {
                    ((ActivityRetrieveBinding) ref.binding).sendCodeButton.setEnabled(true);
                    ((ActivityRetrieveBinding) ref.binding).sendCodeButton.setText(R.string.wk_get_vcode);
                }
                break;
            }
        }
    }
}
