/*
 * Runs the two outcomes of an action for three screens, picked by kind: 0 is the AI chat, 1 the AI
 * drawing, and any other value the machine translation click. onSuccess shows the screen's prompt
 * dialog, after passing it to ActivityNavigator with a screen code of 6, 7 or 5. onFailure does
 * the main work: it may log a usage event, then sends the text, and for chat and drawing it lists
 * the prompt with a placeholder row and clears the input.
 */
package app.ui.listeners;

import android.content.Context;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import app.config2.ResultKey;
import app.config2.AppStateHolder;
import app.config2.UsageStatisticsManager;
import app.config2.UsageManagerHolder;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import app.assistant.TransUtil;
import app.chat2.AIChatViewModel;
import app.chat2.MediaBaseViewModel;
import app.chat2.TaskBoundViewModel;
import app.task.CommonDialog;
import ui.binding.AIChatBinding;
import ui.binding.AIDrawBinding;
import navigation.ActivityNavigator;
import analytics.Analytics;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class AiActivityTask extends ResultKey {

    public final int kind;

    /**
     * Its type must match kind: AIChatActivity for 0, AIDrawActivity for 1 and
     * MachineTranslationClick otherwise, or the casts in both callbacks throw ClassCastException.
     */
    public final Object target;

    /**
     * The user's prompt or source text; its hashCode goes into the message ids and its length into
     * the usage record.
     */
    public final String text;

    public AiActivityTask(Object target, String text, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void onSuccess() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                AIChatActivity activity = (AIChatActivity) this.target;
                CommonDialog commonDialog = activity.tipDialog;
                // The isAdded check keeps a repeated success from adding the same dialog fragment
                // a second time.
                if (!commonDialog.isAdded()) {
                    ActivityNavigator.navigate(activity, commonDialog, 6);
                    commonDialog.show(activity.getSupportFragmentManager(), activity.TAG);
                    return;
                }
                return;
            }
            case 1: {
                AIDrawActivity activity2 = (AIDrawActivity) this.target;
                CommonDialog commonDialog2 = activity2.tipDialog;
                if (!commonDialog2.isAdded()) {
                    ActivityNavigator.navigate(activity2, commonDialog2, 7);
                    commonDialog2.show(activity2.getSupportFragmentManager(), activity2.TAG);
                    return;
                }
                return;
            }
            default: {
                MachineTranslationClick click = (MachineTranslationClick) this.target;
                MachineTranslationActivity activity3 = click.activity;
                CommonDialog commonDialog3 = activity3.sheetHelper;
                if (!commonDialog3.isAdded()) {
                    ActivityNavigator.navigate(activity3, commonDialog3, 5);
                    commonDialog3.show(activity3.getSupportFragmentManager(), activity3.TAG);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure() {
        String eventName;
        int kind = this.kind;
        // Shared static store; every branch logs analytics only when its b flag is true, and
        // passes its d field as the Context for logging.
        com.bumptech.glide.manager.r_2 preferenceStore = ResultKey.first;
        Object obj = this.target;
        String str = this.text;
        switch (kind) {
            case 0: {
                AIChatActivity activity = (AIChatActivity) obj;
                if (preferenceStore.b) {
                    boolean isSpeaking = AppStateHolder.state.isSpeakingMode();
                    int num = AppStateHolder.state.sampleCount;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("count", 1);
                    if (isSpeaking) {
                        // With speaking mode on, a positive sampleCount picks the _simple name,
                        // e.g. sampleCount 3 gives the _simple event and 0 the plain speaking-mode
                        // one; with speaking mode off the name is always ai_chat_use.
                        eventName = num > 0 ? "ai_chat_use_microsoft_simple" : "ai_chat_use_microsoft";
                    } else {
                        eventName = "ai_chat_use";
                    }
                    Analytics.logEvent((Context) preferenceStore.d, eventName, params);
                }
                // The busy check runs before any row is added, so a refused send leaves the list
                // and the input as they were and only logs and shows a toast.
                if (activity.viewModel.chatStore.isBusy()) {
                    FileLogger.logError(activity.TAG, "session not finished");
                    ToastUtil.show(activity, activity.getString(R.string.ysai_ai_running_tip));
                    return;
                }
                // Ids join the prefix, the current time in ms and the text hash as strings, e.g.
                // time 1000 and hash 42 give 1100042 here; a negative hash keeps its minus sign,
                // as in 11000-5.
                String msgId = String.valueOf(1) + System.currentTimeMillis() + str.hashCode();
                // The user message uses prefix "0", so its id differs from the session id even
                // within the same millisecond. It is listed before the request runs, so a quick
                // answer comes after it.
                String id = String.valueOf(0) + System.currentTimeMillis() + str.hashCode();
                activity.viewModel.chatStore.addMessage(0, id, str);
                boolean isReply = activity.viewModel.chatStore.addSession(msgId, str);
                // If the session is refused, the input field is left untouched.
                if (!isReply) {
                    return;
                }
                // The placeholder reply shares msgId with the session and is added only when the
                // store reports no reply yet.
                if (!activity.viewModel.chatStore.hasReply()) {
                    AIChatViewModel aIChatViewModel = activity.viewModel;
                    String generatingContent = AppUtils.appContext.getString(R.string.ysai_generating_content);
                    aIChatViewModel.chatStore.addMessage(1, msgId, generatingContent);
                }
                ((AIChatBinding) activity.binding).input.setText("");
                activity.viewModel.stopPlayback(null);
                return;
            }
            case 1: {
                AIDrawActivity activity2 = (AIDrawActivity) obj;
                if (preferenceStore.b) {
                    boolean isSpeaking2 = AppStateHolder.state.isSpeakingMode();
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("count", 1);
                    if (isSpeaking2) {
                        eventName = "ai_painting_use_microsoft";
                    } else {
                        eventName = "ai_painting_use";
                    }
                    Analytics.logEvent((Context) preferenceStore.d, eventName, params2);
                }
                // As the chat branch, except the placeholder reply is always added (with the prompt's
                // row, before the request) and there is no speaking-mode sample variant.
                if (activity2.viewModel.recorderB.isBusy()) {
                    FileLogger.logError(activity2.TAG, "session not finished");
                    ToastUtil.show(activity2, activity2.getString(R.string.ysai_ai_running_tip));
                    return;
                }
                String msgId2 = String.valueOf(1) + System.currentTimeMillis() + str.hashCode();
                String id2 = String.valueOf(0) + System.currentTimeMillis() + str.hashCode();
                activity2.viewModel.recorderB.addItem(0, id2, str);
                MediaBaseViewModel mediaBaseViewModel = activity2.viewModel;
                String generatingContent2 = AppUtils.appContext.getString(R.string.ysai_generating_content);
                mediaBaseViewModel.recorderB.addItem(1, msgId2, generatingContent2);
                // The prompt's row and the placeholder are listed before the request runs, so a
                // quick drawing is not overwritten by the placeholder.
                boolean isReply2 = activity2.viewModel.recorderB.draw(msgId2, str);
                // A refused draw returns before the input is cleared, so the prompt text stays in
                // the field.
                if (!isReply2) {
                    return;
                }
                ((AIDrawBinding) activity2.binding).input.setText("");
                return;
            }
            default: {
                MachineTranslationClick click = (MachineTranslationClick) obj;
                MachineTranslationActivity activity3 = click.activity;
                TaskBoundViewModel taskBoundViewModel = activity3.translationViewModel;
                String str2 = activity3.TAG;
                String str3 = activity3.inputLanguage;
                String str4 = activity3.outputLanguage;
                // Unlike the other branches there is no busy check and no rows are added; the
                // screen TAG and both language codes go with the text.
                taskBoundViewModel.task.translate(str2, str3, str4, str);
                TransUtil.warmUpTrans();
                ExecutorService executor = UsageStatisticsManager.executor;
                // Usage is recorded with code 5 and the text length, e.g. 12 for a 12-character
                // input, before any analytics event.
                UsageManagerHolder.usageManager.recordDuration(5, str.length());
                if (preferenceStore.b) {
                    boolean isSpeaking3 = AppStateHolder.state.isSpeakingMode();
                    int num2 = AppStateHolder.state.sampleCount;
                    HashMap<String, Object> params3 = new HashMap<>();
                    params3.put("count", 1);
                    if (isSpeaking3) {
                        // Same event rule as the chat branch, with the text_translation names.
                        eventName = num2 > 0 ? "text_translation_use_microsoft_simple" : "text_translation_use_microsoft";
                    } else {
                        eventName = "text_translation_use";
                    }
                    Analytics.logEvent((Context) preferenceStore.d, eventName, params3);
                    return;
                }
                return;
            }
        }
    }
}
