/*
 * Debounced click handlers for the face-to-face translation screen, picked by mode. Modes 0 and 1
 * first reject, each with a toast, a pair whose input and output languages are equal and a pair
 * for which AppUtils.isNotMatching is false with "cn_tibetan" or "cn_uyghur". Mode 0 then asks the
 * usage manager to check device usage for feature 3, continuing through ActivityActions; mode 1
 * toggles role B, starting or stopping recognition and usage counting. Mode 2 and any other mode
 * open the language selector for side 1 or 2.
 */
package app.ui.listeners;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvFtfTranslationActivity;

import java.util.concurrent.ExecutorService;

import app.assistant.TransUtil;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageManagerHolder2;
import app.config2.UsageStatisticsManager;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.util3.FileLogger;
import app.util3.ToastUtil;

public final class ConvFtfRoleTask extends DebouncedClickListener {
    public final int mode;
    public final ConvFtfTranslationActivity activity;

    public ConvFtfRoleTask(ConvFtfTranslationActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        int i = mode;
        ConvFtfTranslationActivity activity = this.activity;
        switch (i) {
            case 0:
                if (AppUtils.equalsNullable(activity.langIn, activity.langOut))
                    ToastUtil.show(activity, activity.getString(R.string.ysai_language_same_tip));
                else if (AppUtils.isNotMatching(activity.langIn, activity.langOut, "cn_tibetan") && AppUtils.isNotMatching(activity.langIn, activity.langOut, "cn_uyghur")) {
                    // Feature 3 is the same number mode 1 passes when it starts and ends usage.
                    UsageManagerHolder2.manager.checkDeviceUsage(3, new ActivityActions(3, this));
                } else
                    ToastUtil.show(activity, activity.getString(R.string.ysai_language_only_chinese_tip));
                break;
            case 1:
                // F is called when role B starts and D receives the session length in seconds when
                // it stops.
                r_2 store = ResultKey.first;
                String className = activity.className;
                if (AppUtils.equalsNullable(activity.langIn, activity.langOut))
                    ToastUtil.show(activity, activity.getString(R.string.ysai_language_same_tip));
                else if (AppUtils.isNotMatching(activity.langIn, activity.langOut, "cn_tibetan") && AppUtils.isNotMatching(activity.langIn, activity.langOut, "cn_uyghur")) {
                    Role role = activity.role;
                    // With no role a tap starts role B, with role B it stops it, and with role A
                    // it does nothing, so the other side's session must end first.
                    if (role == null) {
                        // Any playing speech is stopped before recognition begins.
                        TtsManagerHolder.ttsManager.stopTts(null);
                        activity.runOnUiThread(new TranslationViewUpdater(activity, 0));
                        activity.role = Role.B;
                        // role B speaks the output language, so the directions are swapped
                        activity.defaultLangIn = activity.langOut;
                        activity.defaultLangOut = activity.langIn;
                        FileLogger.logDebug(className, "startASR");
                        // The recognizer gets the role name and the swapped pair, e.g. langIn "en"
                        // and langOut "zh" configure B with "zh" in and "en" out.
                        activity.viewModel.repository.configure(activity.role.name(), activity.defaultLangIn, true, activity.defaultLangOut);
                        TransUtil.warmUpTrans();
                        ExecutorService executor = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.startFeature(3);
                        store.F();
                        // lastActionTime is the start point for the duration reported on stop.
                        activity.lastActionTime = System.currentTimeMillis();
                    } else if (role == Role.A) {
                    } else {
                        if (role == Role.B) {
                            activity.runOnUiThread(new TranslationViewUpdater(activity, 1));
                            // Clearing the role returns the screen to idle, so the next tap starts
                            // B again.
                            activity.role = null;
                            FileLogger.logDebug(className, "stopASR");
                            activity.viewModel.repository.stop();
                            TransUtil.warmUpTts();
                            ExecutorService executor = UsageStatisticsManager.executor;
                            UsageManagerHolder.usageManager.endFeature(3);
                            // Integer division gives whole seconds, e.g. 95,400 ms reports 95.
                            store.D((System.currentTimeMillis() - activity.lastActionTime) / 1000);
                            // Audio routing is then set for role B through the activity helper.
                            ConvFtfTranslationActivity.routeAudioByRole(activity, Role.B);
                        }
                    }
                } else
                    ToastUtil.show(activity, activity.getString(R.string.ysai_language_only_chinese_tip));
                break;
            case 2:
                ConvFtfTranslationActivity.showLanguageSelector(activity, 1);
                break;
            default:
                ConvFtfTranslationActivity.showLanguageSelector(activity, 2);
                break;
        }
    }
}
