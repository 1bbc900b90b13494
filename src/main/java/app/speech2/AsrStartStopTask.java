/*
 * Runs one of two jobs against an AsrModel, chosen by the action code given at construction: 0
 * tears down a continuous Azure recognition session, and any other value builds one. The start job
 * creates a speech config from the stored subscription key and region, then a push audio stream
 * wrapped in an audio config, then an auto-detecting recognizer. It wires event listeners, starts
 * recognition and finally starts the model's audio recorder. The stop job releases the same
 * objects in reverse order and nulls each field. Both jobs wait on SDK futures, so the calling
 * thread blocks until the SDK finishes.
 */
package app.speech2;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.callback.CallbackDispatcher;
import app.logging.LogUtil;
import app.media.LanguageConstant;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

public final class AsrStartStopTask implements Runnable {
    /**
     * Only 0 selects the stop job; every other value, including negative ones, runs the start job.
     */
    public final int action;
    public final AsrModel model;

    public void runAction() {
        int i = this.action;
        AsrModel asrModel = this.model;
        switch (i) {
            case 0:
                // The flags drop before any SDK object is released, so code that reads them
                // already sees the model as stopped while teardown is still under way.
                asrModel.running = false;
                asrModel.logBuffer.recording = false;
                if (asrModel.recognizer != null) {
                    try {
                        // Waiting on the future makes sure recognition has fully stopped before
                        // the recognizer is closed below. A failure here is only logged, so the
                        // rest of the teardown still runs.
                        asrModel.recognizer.stopContinuousRecognitionAsync().get();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error stopping recognition: "), "ASRModelImplMs");
                    }
                    try {
                        asrModel.recognizer.close();
                    } catch (Exception e2) {
                        LogUtil.logException(e2, new StringBuilder("Error closing recognizer: "), "ASRModelImplMs");
                    }
                    // Nulled even when close threw, so a later start or stop never reuses a
                    // half-closed recognizer.
                    asrModel.recognizer = null;
                }
                // The push stream is closed after the recognizer that reads from it and before the
                // audio config that wraps it.
                if (asrModel.pushStream != null) {
                    try {
                        asrModel.pushStream.close();
                    } catch (Exception e3) {
                        LogUtil.logException(e3, new StringBuilder("Error closing push stream: "), "ASRModelImplMs");
                    }
                    asrModel.pushStream = null;
                }
                if (asrModel.audioConfig != null) {
                    try {
                        asrModel.audioConfig.close();
                    } catch (Exception e4) {
                        LogUtil.logException(e4, new StringBuilder("Error closing audio config: "), "ASRModelImplMs");
                    }
                    asrModel.audioConfig = null;
                }
                // Present only when the start job built an auto-detect config; a null field is
                // skipped.
                AutoDetectSourceLanguageConfig autoDetectSourceLanguageConfig = asrModel.languageConfig;
                if (autoDetectSourceLanguageConfig != null) {
                    try {
                        autoDetectSourceLanguageConfig.close();
                    } catch (Exception e5) {
                        LogUtil.logException(e5, new StringBuilder("Error closing auto detect config: "), "ASRModelImplMs");
                    }
                    asrModel.languageConfig = null;
                }
                // The speech config goes last, since the recognizer was built from it.
                if (asrModel.speechConfig != null) {
                    try {
                        asrModel.speechConfig.close();
                    } catch (Exception e6) {
                        LogUtil.logException(e6, new StringBuilder("Error closing speech config: "), "ASRModelImplMs");
                    }
                    asrModel.speechConfig = null;
                }
                // Reached whether or not any of the close calls above threw.
                FileLogger.logDebug("ASRModelImplMs", "ASR stopped");
                return;
            default:
                try {
                    // A null or empty key (TextUtils.isEmpty covers both) ends the start job with
                    // only a log entry. No SDK object is created, and running keeps its previous
                    // value.
                    String azureApiKey = Key.getAzureApiKey();
                    if (TextUtils.isEmpty(azureApiKey)) {
                        FileLogger.logError("ASRModelImplMs", "Azure subscription key is empty");
                        new ErrorMsg("ASRModelImplMs", 5, "Azure subscription key is empty");
                    } else {
                        // Created in dependency order: the speech config, then a push stream, then
                        // the audio config that reads from that stream.
                        asrModel.speechConfig = SpeechConfig.fromSubscription(azureApiKey, Key.getAzureRegion());
                        asrModel.pushStream = AudioInputStream.createPushStream();
                        asrModel.audioConfig = AudioConfig.fromStreamInput(asrModel.pushStream);
                        // No recognition language is configured here, so auto-detect is used
                        if (!TextUtils.isEmpty(null)) {
                            if (!TextUtils.isEmpty(null)) {
                                throw null;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                asrModel.speechConfig.setSpeechRecognitionLanguage(null);
                                FileLogger.logDebug("ASRModelImplMs", "Set recognition language: null (from: null)");
                                asrModel.recognizer = new SpeechRecognizer(asrModel.speechConfig, asrModel.audioConfig);
                            } else {
                                FileLogger.logWarn("ASRModelImplMs", "Failed to convert language code: null, using auto-detect");
                                asrModel.languageConfig = AutoDetectSourceLanguageConfig.fromLanguages(LanguageConstant.getCandidateLanguagesList());
                                asrModel.recognizer = new SpeechRecognizer(asrModel.speechConfig, asrModel.languageConfig, asrModel.audioConfig);
                            }
                        } else {
                            FileLogger.logDebug("ASRModelImplMs", "No language specified, using auto-detect with candidate languages");
                            // The source language is detected among the candidates from
                            // LanguageConstant, and this config is passed to the recognizer
                            // alongside the speech and audio configs.
                            asrModel.languageConfig = AutoDetectSourceLanguageConfig.fromLanguages(LanguageConstant.getCandidateLanguagesList());
                            asrModel.recognizer = new SpeechRecognizer(asrModel.speechConfig, asrModel.languageConfig, asrModel.audioConfig);
                        }
                        // Listeners are attached before recognition starts, so the first events
                        // already reach them. SpeechEventListener codes 0 to 3 go to recognizing,
                        // recognized, canceled and session stopped; session start has its own
                        // handler.
                        asrModel.recognizer.recognizing.addEventListener(new SpeechEventListener(asrModel, 0));
                        asrModel.recognizer.recognized.addEventListener(new SpeechEventListener(asrModel, 1));
                        asrModel.recognizer.canceled.addEventListener(new SpeechEventListener(asrModel, 2));
                        asrModel.recognizer.sessionStarted.addEventListener(new SessionStartedHandler(1));
                        asrModel.recognizer.sessionStopped.addEventListener(new SpeechEventListener(asrModel, 3));
                        // Blocks until the SDK reports that continuous recognition has started, so
                        // running becomes true only after that succeeds.
                        asrModel.recognizer.startContinuousRecognitionAsync().get();
                        asrModel.running = true;
                        FileLogger.logInfo("ASRModelImplMs", "Continuous recognition started");
                        // The recorder is started last, when a live recognizer already exists. Its
                        // listener is a CallbackDispatcher of kind 10 bound to this model.
                        AudioRecorder audioRecorder = asrModel.logBuffer;
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, asrModel);
                        audioRecorder.listener = callbackDispatcher;
                        audioRecorder.start();
                    }
                } catch (Exception e7) {
                    // Any setup failure lands here. running is reset, but objects already created
                    // stay in the model's fields until a stop job releases them.
                    LogUtil.logException(e7, new StringBuilder("Error starting ASR: "), "ASRModelImplMs");
                    asrModel.running = false;
                    new ErrorMsg("ASRModelImplMs", 1, "Failed to start ASR: " + e7.getMessage());
                }
                return;
        }
    }

    public AsrStartStopTask(AsrModel asrModel, int i) {
        this.action = i;
        this.model = asrModel;
    }

    @Override
    public final void run() {
        // run only delegates, so the job can be posted to any executor or handler.
        runAction();
    }
}
