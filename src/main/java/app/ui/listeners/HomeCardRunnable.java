/*
 * Runnable for the home record card screen that either finishes its loading state or opens a
 * feature screen, chosen by the action code. Action 0 hides the loading views and shows or hides
 * three cards from app state flags and the license manager. Actions 1 to 4 stop the card recording
 * service before launching their screen, while actions 5 to 11 launch directly. Actions 7 and 9 do
 * nothing in cloud mode, and any code above 11 opens the card record list.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.CallRecordActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import ai.core.CardRecordServiceController;
import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.util3.AppUtils;
import ui.binding.ActivityRecordCardBinding;

public final class HomeCardRunnable implements Runnable {
    /**
     * Selects the branch in run, covering codes 0 to 11 plus a default for any other value.
     */
    public final int action;
    public final AIHomeRecordCardActivity activity;

    public HomeCardRunnable(AIHomeRecordCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        AIHomeRecordCardActivity activity = this.activity;
        switch (action) {
            // Action 0 ends the loading state and sets card visibility from current app state.
            case 0 -> {
                int i = AIHomeRecordCardActivity.defaultMode;
                ((ActivityRecordCardBinding) activity.binding).loadingView.setVisibility(View.GONE);
                ((ActivityRecordCardBinding) activity.binding).loadingText.setVisibility(View.GONE);
                ((ActivityRecordCardBinding) activity.binding).voiceAssistantCard.setVisibility(
                        (AppStateHolder.state.isTtsEnabled && AppStateHolder.state.voiceAssistantShow) ? View.VISIBLE : View.GONE);
                // The call translation and call record cards share one condition and show only
                // when captions are visible and the license supports call translation. If either
                // check fails, both are gone.
                androidx.viewbinding.ViewBinding viewBinding = activity.binding;
                ((ActivityRecordCardBinding) viewBinding).callTranslationCard.setVisibility((!AppStateHolder.state.isCaptionVisible || !LicenseManagerHolder.manager.isSupportCallTrans()) ? View.GONE : View.VISIBLE);
                ((ActivityRecordCardBinding) activity.binding).callRecordCard.setVisibility((!AppStateHolder.state.isCaptionVisible || !LicenseManagerHolder.manager.isSupportCallTrans()) ? View.GONE : View.VISIBLE);
            }
            case 1 -> {
                int i2 = AIHomeRecordCardActivity.defaultMode;
                ((CardRecordServiceController) CardRecordServiceController.getInstance()).stop();
                AppUtils.startActivity(activity, HongEnWebActivity.class);
            }
            case 2 -> {
                int i3 = AIHomeRecordCardActivity.defaultMode;
                ((CardRecordServiceController) CardRecordServiceController.getInstance()).stop();
                AppUtils.startActivity(activity, FreeTalkActivity.class);
            }
            case 3 -> {
                int i4 = AIHomeRecordCardActivity.defaultMode;
                ((CardRecordServiceController) CardRecordServiceController.getInstance()).stop();
                AppUtils.startActivity(activity, CallTranslationActivity.class);
            }
            case 4 -> {
                int i5 = AIHomeRecordCardActivity.defaultMode;
                ((CardRecordServiceController) CardRecordServiceController.getInstance()).stop();
                // Unlike the other cases, this one builds its Intent and starts the activity
                // directly rather than through AppUtils.startActivity.
                activity.startActivity(new Intent(activity, CallRecordActivity.class));
            }
            case 5 -> {
                int i6 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, VoiceTranslationActivity.class);
            }
            case 6 -> {
                int i7 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, MachineTranslationActivity.class);
            }
            case 7 -> {
                int i8 = AIHomeRecordCardActivity.defaultMode;
                // In cloud mode the drawing screen is not opened and the action has no effect.
                if (!AppStateHolder.state.isCloudMode()) {
                    AppUtils.startActivity(activity, AIDrawActivity.class);
                }
            }
            case 8 -> {
                int i9 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, SimulInterpActivity.class);
            }
            case 9 -> {
                int i10 = AIHomeRecordCardActivity.defaultMode;
                // As with action 7, this is skipped entirely in cloud mode.
                if (!AppStateHolder.state.isCloudMode()) {
                    HomeMenuTask.openDeepSeek(activity);
                }
            }
            case 10 -> {
                int i11 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, AIChatActivity.class);
            }
            case 11 -> {
                int i12 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, ConvTranslationActivity.class);
            }
            // Any action code above 11, or a negative one, lands here and opens the card record
            // list.
            default -> {
                int i13 = AIHomeRecordCardActivity.defaultMode;
                AppUtils.startActivity(activity, CardRecordListActivity.class);
            }
        }
    }
}
