/*
 * Runnable that hands one piece of recognized text to VoiceAssistantModelImpl, with a type code
 * that picks what happens to it. Type 1 filters the text by the model's running flag and the
 * record service's mute state. It then either posts a matched voice task, holds the text in appId
 * while speech is playing, or queues it in apiKey for a delayed send through resetTask. Type 0 and
 * any other value only pass the raw text to resultListener. The task reads and writes the model's
 * fields directly and uses the shared client and TTS manager singletons.
 */
package app.speech2;

import android.text.TextUtils;

import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.service.AiCallRecordService;

import app.chat2.ChatResultHandler;
import app.config2.SharedClientHolder;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.util3.FileLogger;
import app.util3.MainHandler;
import app.util3.MainHandlerHolder;

public final class AsrResultTask implements Runnable {
    public final int type;
    public final VoiceAssistantModelImpl model;
    public final String text;

    public AsrResultTask(VoiceAssistantModelImpl voiceAssistantModelImpl, String str, int i) {
        this.type = i;
        this.model = voiceAssistantModelImpl;
        this.text = str;
    }

    /**
     * The text is dropped unless the model is running and the record service is either absent or
     * not muted. Null text trims to an empty string, so null, blank and whitespace-only results
     * never reach task matching.
     */
    private void handleRecognizedText() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        String str = this.text;
        if (voiceAssistantModelImpl.running) {
            AiCallRecordService aiCallRecordService = voiceAssistantModelImpl.recordService;
            if (aiCallRecordService == null || !aiCallRecordService.muted) {
                String trim = str != null ? str.trim() : "";
                if (!TextUtils.isEmpty(trim)) {
                    FileLogger.logInfo("VoiceAssistantModelImplIfApi", "ASR 识别结果: " + trim);
                    // A non-null match is a voice command and takes priority over chat. Playback
                    // is stopped and the task is posted instead of the text being sent to the
                    // language model.
                    VoiceAssistantTask task = SharedClientHolder.client.matchTask(trim);
                    if (task != null) {
                        task.setContent(trim);
                        FileLogger.logInfo("VoiceAssistantModelImplIfApi", "语音指令: " + trim);
                        voiceAssistantModelImpl.updatePlaying(false);
                        TtsManager ttsManager = TtsManagerHolder.ttsManager;
                        ttsManager.stopTts(null);
                        // After stopTts, stateObserver is detached, so the model no longer gets
                        // this TTS manager's callbacks until it is added again.
                        ttsManager.removeListener(voiceAssistantModelImpl.stateObserver);
                        // Reset so that later results are not parked in appId behind
                        // speech that was just stopped.
                        voiceAssistantModelImpl.status = 0;
                        ChatResultHandler chatResultHandler = voiceAssistantModelImpl.closeListener;
                        if (chatResultHandler != null) {
                            // postValue can be called from any thread. If progressData is null,
                            // the command is dropped without notice.
                            androidx.lifecycle.MutableLiveData taskLiveData = chatResultHandler.chatViewModel.progressData;
                            if (taskLiveData != null) {
                                taskLiveData.postValue(task);
                            }
                        }
                    } else if (voiceAssistantModelImpl.status > 0 || TtsManagerHolder.ttsManager.isPlaying) {
                        // Still speaking: keep the text until playback is over
                        voiceAssistantModelImpl.appId = trim;
                    } else {
                        // Idle path: cancel any reply in flight, show the user's text, then send
                        // it after 1500 ms. removeCallbacks restarts the delay, so text that
                        // arrives within 1.5 s replaces apiKey and one send carries only
                        // the latest text.
                        TtsManagerHolder.ttsManager.stopTts(null);
                        // Stopping the LLM client and removing the generating placeholder clears
                        // any unfinished reply before the new user message is added.
                        voiceAssistantModelImpl.llmClient.stop();
                        voiceAssistantModelImpl.removeGeneratingPlaceholder();
                        voiceAssistantModelImpl.stopping = false;
                        voiceAssistantModelImpl.status = 0;
                        voiceAssistantModelImpl.addMessage(0, trim);
                        // isReadyToSend and apiKey are the pair that sendPendingContent in
                        // AsrTask2 reads and clears. Both must be set together, or the send either
                        // skips the text or finds nothing to send.
                        voiceAssistantModelImpl.isReadyToSend = true;
                        voiceAssistantModelImpl.apiKey = trim;
                        MainHandler mainHandler = MainHandlerHolder.mainHandler;
                        mainHandler.removeCallbacks(voiceAssistantModelImpl.resetTask);
                        mainHandler.postDelayed(voiceAssistantModelImpl.resetTask, 1500L);
                    }
                }
            }
        }
    }

    /**
     * Runs for any type other than 0 and 1. It passes the untrimmed text, null included, to
     * resultListener when one is set, exactly as forwardResult does.
     */
    private void forwardResultDefault() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        String str = this.text;
        if (voiceAssistantModelImpl.resultListener != null) {
            voiceAssistantModelImpl.resultListener.dispatchResult(str);
        }
    }

    private void forwardResult() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        String str = this.text;
        if (voiceAssistantModelImpl.resultListener != null) {
            voiceAssistantModelImpl.resultListener.dispatchResult(str);
        }
    }

    @Override
    public final void run() {
        // 0 and unknown values forward the raw text; only 1 applies command matching and chat
        // handling.
        switch (this.type) {
            case 0:
                forwardResult();
                return;
            case 1:
                handleRecognizedText();
                return;
            default:
                forwardResultDefault();
                return;
        }
    }
}
