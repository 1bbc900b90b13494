/*
 * Handles the outcome of identifying a chat message's language. On success it speaks the message
 * in the detected language, and on failure it logs and resets the playing state; both act only
 * while the view model is alive and its lastPlayedId still equals the task's utteranceId, so a
 * result for an older message is dropped.
 */
package app.chat2;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.selviro.ai.data.AIChatListItem;

import app.config2.TtsManager;
import app.config2.TtsManagerHolder;

import app.logging.LogUtil;

public final class SpeechRecognitionCallback implements OnSuccessListener, OnFailureListener {

    public final PlayStateListener recognitionTask;
    public final AIChatListItem item;

    public SpeechRecognitionCallback(
            PlayStateListener recognitionTask,
            AIChatListItem item
    ) {
        this.recognitionTask = recognitionTask;
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        String languageCode = (String) result;
        PlayStateListener recognitionTask = this.recognitionTask;
        // 防止语言识别期间已切换音频
        VoiceAssistantViewModel viewModel = (VoiceAssistantViewModel) recognitionTask.ownerRef.get();
        // The owner is held weakly; once it is gone the result is dropped.
        if (viewModel == null) return;
        if (!TextUtils.equals(viewModel.lastPlayedId, recognitionTask.utteranceId)) {
            return;
        }
        // 播放
        TtsManager ttsManager = TtsManagerHolder.ttsManager;
        // The listener is registered before playback starts.
        ttsManager.addListener(recognitionTask);
        ttsManager.playTtsImmediately("VoiceAssistantViewModel", this.item.getMsg(), languageCode);
    }

    @Override
    public void onFailure(Exception exception) {
        PlayStateListener recognitionTask2 = this.recognitionTask;
        String utteranceId = recognitionTask2.utteranceId;
        LogUtil.logException(exception, new StringBuilder("语言识别失败: "), "VoiceAssistantViewModel");
        VoiceAssistantViewModel viewModel = (VoiceAssistantViewModel) recognitionTask2.ownerRef.get();
        if (viewModel == null) return;
        if (!TextUtils.equals(viewModel.lastPlayedId, utteranceId)) {
            return;
        }
        // Clearing lastPlayedId first makes any later callback for this id stale; then the engine
        // and item are reset and the id is posted.
        viewModel.lastPlayedId = null;
        viewModel.engine.setEnabled(false);
        this.item.setPlaying(false);
        viewModel.postPlayingId(utteranceId);
    }

}
