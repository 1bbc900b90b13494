/*
 * Routes taps on the conversation screen into ConvTranslationActivity and its ChatListViewModel by
 * a fixed action number. Both the start branch and the listen toggle first reject an equal
 * language pair and a pair that fails the "cn_tibetan" or "cn_uyghur" checks. The listen toggle is
 * a small state machine on the activity's role field: null starts listening as Role B, Role B
 * stops it, and Role A leaves it alone. Starting and stopping are paired with usage tracking for
 * feature 3, plus a start timestamp that the stop branch turns into elapsed seconds.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import app.assistant.TransUtil;
import app.chat2.ChatListViewModel;
import app.config2.UsageManagerHolder2;
import app.config2.ResultKey;
import app.config2.TtsManagerHolder;
import app.config2.UsageManagerHolder;
import app.config2.UsageStatisticsManager;
import app.constants.AppConstants;
import app.util3.DebouncedClickListener;
import app.util3.FileLogger;
import app.util3.AppUtils;
import app.util3.ToastUtil;
import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.constant.Role;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;

import java.util.concurrent.ExecutorService;

/**
 * Click handler for the conversation screen. Action 0 starts after the usage check, 1 toggles
 * listening as Role B, 2 and 3 open the language pickers, and any other value saves the chat list
 * and opens the face-to-face screen.
 */
public final class ConvTranslationClick extends DebouncedClickListener {
    public final int action;
    public final ConvTranslationActivity activity;

    /**
     * Uses the superclass no-argument constructor, so no explicit long is passed to
     * DebouncedClickListener.
     */
    public ConvTranslationClick(ConvTranslationActivity convTranslationActivity, int i) {
        this.action = i;
        this.activity = convTranslationActivity;
    }

    @Override
    public final void onClicked() {
        int i = action;
        ConvTranslationActivity convTranslationActivity = activity;
        switch (i) {
            case 0:
                if (AppUtils.equalsNullable(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage)) {
                    ToastUtil.show(convTranslationActivity, convTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else if (AppUtils.isNotMatching(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage, "cn_tibetan") && AppUtils.isNotMatching(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage, "cn_uyghur")) {
                    ChatListViewModel chatListViewModel = convTranslationActivity.viewModel;
                    // ActivityActions receives this listener together with 4 and is handed to the
                    // usage check under code 3; the start itself happens in that follow-up, not
                    // here.
                    ActivityActions activityActions = new ActivityActions(4, this);
                    chatListViewModel.getClass();
                    UsageManagerHolder2.manager.checkDeviceUsage(3, activityActions);
                    return;
                } else {
                    ToastUtil.show(convTranslationActivity, convTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    return;
                }
            case 1:
                String str = convTranslationActivity.tag;
                Role role = convTranslationActivity.role;
                if (AppUtils.equalsNullable(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage)) {
                    ToastUtil.show(convTranslationActivity, convTranslationActivity.getString(R.string.ysai_language_same_tip));
                    return;
                } else if (AppUtils.isNotMatching(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage, "cn_tibetan") && AppUtils.isNotMatching(convTranslationActivity.fromLanguage, convTranslationActivity.toLanguage, "cn_uyghur")) {
                    // With no active role, any TTS playback is stopped before recognition starts,
                    // and the role becomes B.
                    if (role == null) {
                        TtsManagerHolder.ttsManager.stopTts(null);
                        convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 0));
                        convTranslationActivity.role = Role.B;
                        // The pair is swapped into the defaults. With fromLanguage "en" and
                        // toLanguage "zh", defaultFromLanguage becomes "zh" and defaultToLanguage
                        // becomes "en", and these swapped values are what configure receives.
                        String str2 = convTranslationActivity.toLanguage;
                        String str3 = convTranslationActivity.fromLanguage;
                        convTranslationActivity.defaultFromLanguage = str2;
                        convTranslationActivity.defaultToLanguage = str3;
                        FileLogger.logDebug(str, "startASR");
                        ChatListViewModel chatListViewModel2 = convTranslationActivity.viewModel;
                        String name = convTranslationActivity.role.name();
                        String str4 = convTranslationActivity.defaultFromLanguage;
                        String str5 = convTranslationActivity.defaultToLanguage;
                        // The repository is configured with the role name "B", the swapped source,
                        // true, and the swapped target.
                        chatListViewModel2.repository.configure(name, str4, true, str5);
                        TransUtil.warmUpTrans();
                        ExecutorService executorService = UsageStatisticsManager.executor;
                        UsageManagerHolder.usageManager.startFeature(3);
                        ResultKey.first.F();
                        // Stored so that the stop branch can report how long listening lasted.
                        convTranslationActivity.timestamp = System.currentTimeMillis();
                        return;
                    } else if (role == Role.A) {
                        return;
                    } else {
                        Role role2 = Role.B;
                        if (role == role2) {
                            r_2 preferenceStore = r_2.o();
                            int i2 = AppConstants.PLAY_TYPE_SPEAKER;
                            // The icon follows the "ct_play_type" preference, which defaults to
                            // speaker. Only a stored headset value gives the headset icon;
                            // speaker, earpiece or any other value keeps the normal talk icon.
                            int c = ((SharedPreferences) preferenceStore.c).getInt("ct_play_type", i2);
                            int i3 = R.drawable.ai_ic_talk_normal;
                            if (c != AppConstants.PLAY_TYPE_EARPIECE && c != i2 && c == AppConstants.PLAY_TYPE_HEADSET) {
                                i3 = R.drawable.ai_ic_headset;
                            }
                            convTranslationActivity.runOnUiThread(new ConvResetRunnable(convTranslationActivity, i3, 0));
                            convTranslationActivity.runOnUiThread(new ConvTranslationRunnable(convTranslationActivity, 2));
                            // Clearing the role sends the next click back to the start branch.
                            convTranslationActivity.role = null;
                            FileLogger.logDebug(str, "stopASR");
                            ChatListViewModel chatListViewModel3 = convTranslationActivity.viewModel;
                            chatListViewModel3.repository.stop();
                            TransUtil.warmUpTts();
                            ExecutorService executorService2 = UsageStatisticsManager.executor;
                            UsageManagerHolder.usageManager.endFeature(3);
                            // Elapsed seconds come from integer division, so 10,999 ms since the
                            // start gives 10.
                            ResultKey.first.D((System.currentTimeMillis() - convTranslationActivity.timestamp) / 1000L);
                            // The play type for Role B is applied only after recognition has
                            // stopped and TTS has been warmed up.
                            ConvTranslationActivity.applyPlayType(convTranslationActivity, role2);
                            return;
                        }
                        return;
                    }
                } else {
                    ToastUtil.show(convTranslationActivity, convTranslationActivity.getString(R.string.ysai_language_only_chinese_tip));
                    return;
                }
            case 2:
                ConvTranslationActivity.showLanguagePicker(convTranslationActivity, 1);
                return;
            case 3:
                ConvTranslationActivity.showLanguagePicker(convTranslationActivity, 2);
                return;
            default:
                // The chat list is saved before the face-to-face screen is opened; this screen is
                // not finished.
                convTranslationActivity.viewModel.saveChatList();
                convTranslationActivity.startActivity(new Intent(convTranslationActivity, ConvFtfTranslationActivity.class));
                return;
        }
    }
}
