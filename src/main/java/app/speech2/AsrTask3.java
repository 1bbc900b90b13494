/*
 * Runs one of four background jobs on a VoiceAssistantModelImpl2, chosen by kind. Kind 1 builds a
 * push-stream Azure speech recognizer with automatic language detection, wires its events to
 * SpeechEventHandler2, starts continuous recognition and reports RUNNING. Kind 0 stops and
 * releases that recognizer and its stream. Kind 2 clears the pending-partial flag, stamps the
 * update time and pushes the chat items to the chat listener, and any other kind queues a kind-1
 * start on the model's executor only while asrRunning is false.
 */
package app.speech2;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import app.chat2.ChatResultHandler;
import app.media.LanguageConstant;
import app.state.AiSessionState;

/**
 * Background tasks of the voice assistant model; the kind selects the task.
 */
public final class AsrTask3 implements Runnable {
    /**
     * Selects the job in run(): 0 stop, 1 start, 2 refresh the chat list, anything else
     * start-if-idle.
     */
    public final int kind;
    public final VoiceAssistantModelImpl2 model;

    public AsrTask3(VoiceAssistantModelImpl2 voiceAssistantModelImpl, int i) {
        this.kind = i;
        this.model = voiceAssistantModelImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                VoiceAssistantModelImpl2 model = this.model;
                SpeechRecognizer recognizer = model.recognizer;
                if (recognizer != null) {
                    try {
                        // The inner finally closes the recognizer even when stopping throws or the
                        // wait is interrupted; the outer catch then swallows that failure, so the
                        // reference is still cleared and the stream is still closed below.
                        try {
                            recognizer.stopContinuousRecognitionAsync().get();
                        } finally {
                            recognizer.close();
                        }
                    } catch (Exception e) {
                        // ignored while shutting down
                    }
                    model.recognizer = null;
                }
                // The stream is closed only after the recognizer that reads from it has been
                // stopped and closed.
                PushAudioInputStream pushStream = model.audioStream;
                if (pushStream != null) {
                    try {
                        pushStream.close();
                    } catch (Exception e) {
                        // ignored while shutting down
                    }
                    model.audioStream = null;
                }
                return;
            }
            case 1: {
                VoiceAssistantModelImpl2 model = this.model;
                try {
                    String key = Key.getAzureApiKey();
                    // With no key, only the error listener is told; asrRunning is left unchanged
                    // and nothing is created.
                    if (TextUtils.isEmpty(key)) {
                        ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplMs", 5, "key empty");
                        ChatResultHandler errorHandler = model.stateListener;
                        if (errorHandler != null) {
                            errorHandler.dispatchResult(errorMsg);
                        }
                    } else {
                        model.speechConfig = SpeechConfig.fromSubscription(key, Key.getAzureRegion());
                        // The new push stream is stored on the model before the recognizer is
                        // built on it, so kind 0 can close it later; audio reaches the recognizer
                        // only through writes to model.audioStream.
                        AudioConfig audioConfig = AudioConfig.fromStreamInput(model.audioStream = AudioInputStream.createPushStream());
                        AutoDetectSourceLanguageConfig languageConfig = AutoDetectSourceLanguageConfig.fromLanguages(LanguageConstant.getCandidateLanguagesList());
                        (model.recognizer = new SpeechRecognizer(model.speechConfig, languageConfig, audioConfig)).recognizing
                                .addEventListener(new SpeechEventHandler2(model, 3));
                        // Handler kinds map the events: 3 for recognizing, 0 recognized, 1
                        // canceled, 2 session stopped.
                        model.recognizer.recognized.addEventListener(new SpeechEventHandler2(model, 0));
                        model.recognizer.canceled.addEventListener(new SpeechEventHandler2(model, 1));
                        model.recognizer.sessionStopped.addEventListener(new SpeechEventHandler2(model, 2));
                        // get() blocks this executor thread until the start completes; asrRunning
                        // turns true only after that, so a failed start leaves it false.
                        model.recognizer.startContinuousRecognitionAsync().get();
                        model.asrRunning = true;
                        StateInfo stateInfo = new StateInfo(AiSessionState.RUNNING);
                        ChatResultHandler stateHandler = model.stopListener;
                        if (stateHandler != null) {
                            stateHandler.dispatchResult(stateInfo);
                        }
                        // Recording starts only when the record service is bound and present,
                        // after recognition is already running.
                        if (model.serviceBound) {
                            AiCallRecordService callRecordService = model.recordService;
                            if (callRecordService != null) {
                                callRecordService.startRecording();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in setup, including a failed start, resets asrRunning so a later
                    // default-kind request can retry, and the exception message is reported.
                    model.asrRunning = false;
                    ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplMs", 1, "ASR start fail: " + e.getMessage());
                    ChatResultHandler errorHandler = model.stateListener;
                    if (errorHandler != null) {
                        errorHandler.dispatchResult(errorMsg);
                    }
                }
                return;
            }
            case 2: {
                VoiceAssistantModelImpl2 model = this.model;
                // Resets the pending flag and records the current time before the whole chatItems
                // list is dispatched.
                model.partialPending = false;
                model.lastUpdateTime = System.currentTimeMillis();
                ChatResultHandler chatListHandler = model.chatListener;
                if (chatListHandler != null) {
                    chatListHandler.dispatchResult(model.chatItems);
                }
                return;
            }
            default: {
                VoiceAssistantModelImpl2 model = this.model;
                // The start is queued on the executor rather than run here, so this task returns
                // at once.
                if (!model.asrRunning) {
                    model.executor.execute(new AsrTask3(model, 1));
                }
                return;
            }
        }
    }
}
