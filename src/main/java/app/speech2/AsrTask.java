/*
 * Starts and stops continuous Azure speech recognition for an AiChatCallModelImpl, reading and
 * replacing its recognizer, push stream, audio and language configs, listeners and pendingSave
 * flag. Starting first runs a stop inline, so an earlier recognizer and push stream are torn down
 * before new ones are created. Audio is then fed through a push stream, and the spoken language is
 * auto-detected from a candidate list. Outcomes reach the owner's listeners: errors go as ErrorMsg
 * through partialListener, and success goes as a RUNNING StateInfo through stateListener. The
 * default mode queues a start on the owner's executor unless pendingSave is already set.
 */
package app.speech2;

import android.text.TextUtils;

import app.media.LanguageConstant;
import app.util3.FileLogger;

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

import app.logging.LogUtil;

import java.util.ArrayList;

import app.state.AiSessionState;

// Mode 0 stops recognition, mode 1 starts it, any other mode starts it unless already running
public final class AsrTask implements Runnable {
    public final AiChatCallModelImpl owner;
    public final int mode;

    public AsrTask(AiChatCallModelImpl owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AiChatCallModelImpl owner = this.owner;
                SpeechRecognizer recognizer = owner.recognizer;
                if (recognizer != null) {
                    try {
                        try {
                            // Blocks until the SDK has stopped recognition; the finally closes the
                            // recognizer even when stopping fails.
                            owner.recognizer.stopContinuousRecognitionAsync().get();
                        } finally {
                            owner.recognizer.close();
                        }
                    } catch (Exception e) {
                        // A failure in stopping or closing is only logged; the recognizer field is
                        // still cleared below.
                        FileLogger.logError("AIChatCallModelImplMs", "Error stopping recognizer");
                    }
                    this.owner.recognizer = null;
                }
                PushAudioInputStream pushAudioInputStream = this.owner.pushStream;
                if (pushAudioInputStream != null) {
                    try {
                        // A close failure is ignored and the field is cleared regardless.
                        pushAudioInputStream.close();
                    } catch (Exception ignored) {
                    }
                    this.owner.pushStream = null;
                    return;
                }
                return;
            case 1:
                AiChatCallModelImpl model = this.owner;
                try {
                    String azureApiKey = Key.getAzureApiKey();
                    // Without a key nothing is created: an ErrorMsg with code 5 goes to
                    // partialListener, or is dropped if none is set, and pendingSave is left
                    // unchanged.
                    if (TextUtils.isEmpty(azureApiKey)) {
                        ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplMs", 5, "Azure subscription key is empty");
                        ResultCallback resultCallback = model.partialListener;
                        if (resultCallback != null) {
                            resultCallback.onResult(errorMsg);
                            return;
                        }
                        return;
                    }
                    model.speechConfig = SpeechConfig.fromSubscription(azureApiKey, Key.getAzureRegion());
                    // Runs the stop mode synchronously on this thread, closing any previous
                    // recognizer and push stream before they are replaced.
                    new AsrTask(model, 0).run();
                    // The stop mode does not touch audioConfig, so the old one is closed here
                    // before a new one is assigned.
                    if (model.audioConfig != null) {
                        model.audioConfig.close();
                    }
                    PushAudioInputStream createPushStream = AudioInputStream.createPushStream();
                    model.pushStream = createPushStream;
                    model.audioConfig = AudioConfig.fromStreamInput(createPushStream);
                    ArrayList candidateLanguagesList = LanguageConstant.getCandidateLanguagesList();
                    FileLogger.logDebug("AIChatCallModelImplMs", "Using auto-detect with candidate languages: " + candidateLanguagesList);
                    // The recognizer picks the language from this candidate list instead of using
                    // one fixed language.
                    model.languageConfig = AutoDetectSourceLanguageConfig.fromLanguages(candidateLanguagesList);
                    SpeechRecognizer speechRecognizer = new SpeechRecognizer(model.speechConfig, model.languageConfig, model.audioConfig);
                    model.recognizer = speechRecognizer;
                    // Handlers are attached before recognition starts so no early event is missed.
                    speechRecognizer.recognizing.addEventListener(new SessionStartedHandler(0));
                    model.recognizer.recognized.addEventListener(new SpeechEventHandler(0, model));
                    model.recognizer.canceled.addEventListener(new SpeechEventHandler(1, model));
                    model.recognizer.sessionStopped.addEventListener(new SpeechEventHandler(2, model));
                    // Waits until recognition has started; only then is pendingSave set, which
                    // makes later default-mode tasks skip starting again.
                    model.recognizer.startContinuousRecognitionAsync().get();
                    model.pendingSave = true;
                    StateInfo stateInfo = new StateInfo(AiSessionState.RUNNING);
                    ResultCallback stateCallback = model.stateListener;
                    if (stateCallback != null) {
                        stateCallback.onResult(stateInfo);
                    }
                    // Recording starts only when the owner is bound and a record service is
                    // present.
                    if (model.bound && model.recordService != null) {
                        model.recordService.startRecording();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("Error starting MS ASR: "), "AIChatCallModelImplMs");
                    // Any failure in the steps above clears pendingSave so a later default-mode
                    // task may try again, and reports code 1 with the exception message.
                    model.pendingSave = false;
                    ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplMs", 1, "Failed to start ASR: " + e.getMessage());
                    ResultCallback errorCallback = model.partialListener;
                    if (errorCallback != null) {
                        errorCallback.onResult(errorMsg);
                        return;
                    }
                    return;
                }
            default:
                // pendingSave serves as the already-running check, and the start itself runs on
                // the owner's executor rather than on this thread.
                if (!this.owner.pendingSave) {
                    AiChatCallModelImpl target = this.owner;
                    target.executor.execute(new AsrTask(target, 1));
                    return;
                }
                return;
        }
    }
}
