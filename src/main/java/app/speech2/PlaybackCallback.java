/*
 * Bridges TTS playback start and end events to whichever UI or model object requested the speech,
 * chosen by the action code given at construction. Action 0 targets VoiceAssistantModelImpl and
 * action 1 targets VoiceAssistantModelImpl2. Action 2 is a TaskRunnable whose argument wraps a
 * ConvTranslationActivity, action 3 a MachineTranslationClick, and any other value a TaskRunnable
 * wrapping a VoiceTranslationActivity. target must match that type, or the casts throw
 * ClassCastException. Start events mark the item as playing; end events clear it and detach this
 * listener from the shared TtsManager. For actions 0 and 1 the end event is honoured only for
 * their own listener tag.
 */
package app.speech2;

import android.app.Activity;

import app.callback.CallbackDispatcher;
import app.config2.TtsListener;
import app.config2.TtsManagerHolder;
import app.task2.TaskRunnable;
import app.ui.listeners.MachineTranslationClick;
import app.ui.listeners.MultiCallback3;
import app.ui.listeners.SpeakerIconRunnable;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;

import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * TTS 播放状态监听器，按 action 区分不同的播放目标。
 */
public final class PlaybackCallback implements TtsListener {

    /**
     * Selects the target type and both branch bodies; it is fixed for the life of the listener.
     */
    public final int action;
    public final Object target;

    public PlaybackCallback(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onPlayStarted() {
        switch (action) {
            case 0: {
                VoiceAssistantModelImpl model = (VoiceAssistantModelImpl) target;
                model.updatePlaying(true);
                return;
            }
            case 1: {
                VoiceAssistantModelImpl2 model = (VoiceAssistantModelImpl2) target;
                model.updatePlaying(true);
                return;
            }
            case 2: {
                TaskRunnable r = (TaskRunnable) target;
                // The runnable carries the chat item in target and the dispatcher holding the
                // activity in argument; the item id tells the view model which row is playing.
                CallbackDispatcher c = (CallbackDispatcher) r.argument;
                ((ConvTranslationActivity) c.target).viewModel
                        .updatePlaying(((ChatListItem) r.target).getId(), true);
                return;
            }
            case 3: {
                MachineTranslationClick click = (MachineTranslationClick) target;
                Activity activity = click.activity;
                // Posting to a destroyed activity is skipped so the speaker icon is never updated
                // on a dead UI. The SpeakerIconRunnable argument is 1 on start and 0 on end.
                if (!activity.isDestroyed()) {
                    activity.runOnUiThread(new SpeakerIconRunnable(this, 1));
                }
                return;
            }
            default: {
                TaskRunnable r = (TaskRunnable) target;
                MultiCallback3 c = (MultiCallback3) r.argument;
                ((VoiceTranslationActivity) c.target).viewModel
                        .updatePlaying(((ChatListItem) r.target).getId(), true);
            }
        }
    }

    @Override
    public final void onPlayEnded(String repeatListener) {
        switch (action) {
            case 0: {
                // End events arrive for every tag, so this branch ignores those not produced by
                // this assistant's own speech.
                if ("VoiceAssistantModelImplIfApi".equals(repeatListener)) {
                    VoiceAssistantModelImpl model = (VoiceAssistantModelImpl) target;
                    model.updatePlaying(false);
                    TtsManagerHolder.ttsManager.removeListener(this);
                    // status is a shared active-TTS counter. VoiceAssistantResultHandler raises it
                    // when speech is queued. Here it is lowered and clamped at 0, so an extra end
                    // event cannot drive it negative.
                    model.status -= 1;

                    if (model.status < 0) model.status = 0;
                    System.currentTimeMillis();
                    FileLogger.logInfo("VoiceAssistantModelImplIfApi", "TTS 结束, ttsActiveCount=" + model.status);
                    String appId = model.appId;
                    // appId is cleared before posting so that a repeated end event cannot dispatch
                    // the same pending id twice.
                    if (appId != null) {
                        model.appId = null;
                        MainHandlerHolder.mainHandler.post(new DispatchRunnable(this, 3, appId));
                    }
                }
                return;
            }
            case 1: {
                if ("VoiceAssistantModelImplMs".equals(repeatListener)) {
                    VoiceAssistantModelImpl2 model = (VoiceAssistantModelImpl2) target;
                    model.updatePlaying(false);
                    // This branch is removed by its tag entry instead of removeListener, then
                    // recognizing is cleared so listening can resume.
                    TtsManagerHolder.ttsManager.tagListeners.remove("VoiceAssistantModelImplMs");
                    model.recognizing = false;
                }
                return;
            }
            case 2: {
                // Non-assistant actions detach themselves on the first end event, so each listener
                // instance serves one playback.
                TtsManagerHolder.ttsManager.removeListener(this);
                TaskRunnable r = (TaskRunnable) target;
                CallbackDispatcher c = (CallbackDispatcher) r.argument;
                ((ConvTranslationActivity) c.target).viewModel
                        .updatePlaying(((ChatListItem) r.target).getId(), false);
                return;
            }
            case 3: {
                TtsManagerHolder.ttsManager.removeListener(this);
                MachineTranslationClick click = (MachineTranslationClick) target;
                Activity activity = click.activity;
                if (!activity.isDestroyed()) {
                    activity.runOnUiThread(new SpeakerIconRunnable(this, 0));
                }
                return;
            }
            default: {
                TtsManagerHolder.ttsManager.removeListener(this);
                TaskRunnable r = (TaskRunnable) target;
                MultiCallback3 c = (MultiCallback3) r.argument;
                ((VoiceTranslationActivity) c.target).viewModel
                        .updatePlaying(((ChatListItem) r.target).getId(), false);
            }
        }
    }
}
