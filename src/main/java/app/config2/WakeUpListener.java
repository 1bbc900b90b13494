/*
 * Receives results from the wake-up engine and turns each wake or pre-wake result into an action
 * on the home activity held by the manager's wakeEvent. For each response keyed func_wake_up or
 * func_pre_wakeup with a non-null value, kind 19 targets an AIHomeActivity and any other kind an
 * AIHomeModeThreeActivity. If that activity is in the foreground and not destroyed, an attached
 * voice assistant dialog has its session or playback stopped and its engine reset; otherwise the
 * dialog is shown. onError and onEvent ignore their input.
 */
package app.config2;

import managers.AsrCallbackAdapter2;
import app.task.VoiceAssistantDialogFragment;
import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiResponse;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;

import app.task3.ActivityResultCallback;
import app.chat2.PlayStateListener;
import app.chat2.VoiceAssistantViewModel;
import app.text.StringUtils;
import app.util3.FileLogger;

import java.util.List;

/**
 * IVW 唤醒结果回调。
 * 收到唤醒词后触发对应页面的唤醒处理。
 */
public final class WakeUpListener implements AiListener {

    // 所属 IvwManager，从中取 wakeEvent。
    public final IvwManager manager;

    public WakeUpListener(IvwManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int handleId, int errorCode, String message, Object o) { }

    @Override
    public final void onEvent(int handleId, int eventType, List list, Object o) { }

    @Override
    public final void onResult(int handleID, List list, Object o) {
        FileLogger.logDebug("IVWManager", StringUtils.buildMessage(handleID, "onResult:handleID:", ",size:").append(list.size()).toString());
        if (!list.isEmpty()) {
            // Every entry is checked, so a list holding both a wake and a pre-wake result runs the
            // action twice.
            for (int i = 0; i < list.size(); i++) {
                String key = ((AiResponse) list.get(i)).getKey();
                byte[] value = ((AiResponse) list.get(i)).getValue();
                if (value != null) {
                    // The value is decoded with the platform default charset and is used only in
                    // the log line.
                    String content = new String(value);
                    if ("func_wake_up".equals(key) || "func_pre_wakeup".equals(key)) {
                        FileLogger.logDebug("IVWManager", "onResult: " + key + ": \n " + content);
                        // wakeEvent is read afresh for each result; with none set the result is
                        // only logged.
                        ActivityResultCallback event = this.manager.wakeEvent;
                        if (event != null) {
                            // kind decides the cast: 19 expects an AIHomeActivity target and any
                            // other kind an AIHomeModeThreeActivity, so a target of the other type
                            // throws ClassCastException.
                            int kind = event.kind;
                            Object target = event.target;
                            switch (kind) {
                                case 19:
                                    AIHomeActivity activity = (AIHomeActivity) target;
                                    // A background or destroyed activity ignores the wake-up.
                                    if (activity.foreground && !activity.isDestroyed()) {
                                        VoiceAssistantDialogFragment dialog = activity.voiceAssistantDialog;
                                        // Only a dialog that is attached to the activity is
                                        // interrupted; an unattached one is treated as absent and
                                        // the dialog is shown.
                                        if (dialog != null && dialog.isAdded()) {
                                            // 对话框已显示：打断当前会话
                                            VoiceAssistantViewModel viewModel = activity.voiceAssistantDialog.viewModel;
                                            // A dialog without a view model is left as it is.
                                            if (viewModel != null) {
                                                PlayStateListener session = viewModel.session;
                                                // An active session is released and the ASR callback
                                                // cleared before the engine starts over. Without a
                                                // session, ongoing playback is stopped instead.
                                                if (session != null) {
                                                    session.release("VoiceAssistantViewModel");
                                                    AsrCallbackAdapter2.instance.setCallback(null);
                                                    viewModel.session = null;
                                                } else {
                                                    viewModel.stopPlaying();
                                                }
                                                // reset runs after either branch, whether a session
                                                // was released or playback was stopped.
                                                viewModel.engine.reset();
                                            }
                                            break;
                                        } else {
                                            // With no dialog attached, the wake word opens the
                                            // voice assistant dialog.
                                            activity.showVoiceAssistantDialog();
                                            break;
                                        }
                                    }
                                    break;
                                default:
                                    // Same handling as kind 19, applied to an
                                    // AIHomeModeThreeActivity target.
                                    AIHomeModeThreeActivity activity2 = (AIHomeModeThreeActivity) target;
                                    if (activity2.foreground && !activity2.isDestroyed()) {
                                        VoiceAssistantDialogFragment dialog2 = activity2.voiceAssistantDialog;
                                        if (dialog2 != null && dialog2.isAdded()) {
                                            // 对话框已显示：打断当前会话
                                            VoiceAssistantViewModel viewModel2 = activity2.voiceAssistantDialog.viewModel;
                                            if (viewModel2 != null) {
                                                PlayStateListener session2 = viewModel2.session;
                                                if (session2 != null) {
                                                    session2.release("VoiceAssistantViewModel");
                                                    AsrCallbackAdapter2.instance.setCallback(null);
                                                    viewModel2.session = null;
                                                } else {
                                                    viewModel2.stopPlaying();
                                                }
                                                viewModel2.engine.reset();
                                            }
                                            break;
                                        } else {
                                            activity2.showVoiceAssistantDialog();
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }
}
