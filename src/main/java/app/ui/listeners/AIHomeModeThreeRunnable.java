/*
 * Runs one of several home-screen actions for AIHomeModeThreeActivity, chosen by the action code
 * fixed at construction. Codes 0 to 3 open the machine translation, free talk, drawing and web
 * screens. Code 4 shows the voice assistant dialog. Any other code refreshes which setting panels
 * are visible, using the shared AppStateHolder.state config.
 */
package app.ui.listeners;

import android.view.View;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.MachineTranslationActivity;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.util3.AppUtils;
import ui.binding.ActivityHomeBinding;

public final class AIHomeModeThreeRunnable implements Runnable {
    /**
     * Selects the branch in run. Values outside 0 to 4 fall into the panel-refresh branch rather
     * than failing.
     */
    public final int action;
    public final AIHomeModeThreeActivity activity;

    public AIHomeModeThreeRunnable(AIHomeModeThreeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.getClass();
                AppUtils.startActivity(activity, MachineTranslationActivity.class);
                break;
            case 1:
                defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.getClass();
                AppUtils.startActivity(activity, FreeTalkActivity.class);
                break;
            case 2:
                defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.getClass();
                AppUtils.startActivity(activity, AIDrawActivity.class);
                break;
            case 3:
                defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.getClass();
                AppUtils.startActivity(activity, HongEnWebActivity.class);
                break;
            case 4:
                defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.showVoiceAssistantDialog();
                break;
            default:
                defaultMode = AIHomeModeThreeActivity.defaultMode;
                activity.getClass();
                // The config is read once. The same object also supplies isTtsEnabled and
                // voiceAssistantShow, and the voice assistant panel is shown only when both are
                // true.
                AppConfig config = AppStateHolder.state;
                boolean isCloudMode = config.isCloudMode();
                boolean isSpeakingMode = config.isSpeakingMode();
                boolean canUseLocal = config.canUseLocal();
                boolean showTranslationSettings = false;
                // The flag becomes true whenever speaking mode or cloud mode is on, whatever
                // canUseLocal returns.
                if (isSpeakingMode || (isCloudMode && canUseLocal) || isCloudMode) {
                    showTranslationSettings = true;
                }
                // After this inversion the translate settings panel is VISIBLE only when speaking
                // mode and cloud mode are both off. For example, cloud on and speaking off gives
                // GONE.
                showTranslationSettings = !showTranslationSettings;
                ((ActivityHomeBinding) activity.binding).layoutTranslateSetting.setVisibility(showTranslationSettings ? View.VISIBLE : View.GONE);
                ((ActivityHomeBinding) activity.binding).layoutVoiceAssistant.setVisibility(!config.isTtsEnabled || !config.voiceAssistantShow ? View.GONE : View.VISIBLE);
        }
    }
}
