/*
 * Runs one of three steps for a TranslationAsrModel, chosen by action. Action 0 stops TTS audio
 * playback and gives up audio focus. Action 1 is a timer tick: under the model's lock it adds the
 * time since the last tick to the recorded duration and reports the total. Any other action tears
 * the session down. Under the same lock it stops the timer and reports zero, then stops the audio
 * source. It then stops the recognizer, detaches its event handlers and closes it. Last, it closes
 * the push stream, audio config, translation config and PCM output, nulling each field.
 */
package app.speech2;

import android.content.Intent;

import com.microsoft.cognitiveservices.speech.translation.TranslationRecognizer;
import com.selviro.ai.service.DeviceRecordLiveService;

import app.logging.LogUtil;
import app.util3.FileLogger;

public final class RtasrMsAstTask implements Runnable {
    public final int action;
    public final TranslationAsrModel owner;

    public RtasrMsAstTask(TranslationAsrModel model, int type) {
        this.action = type;
        this.owner = model;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                final TranslationAsrModel model = owner;
                // audioPlayerStarted is cleared first, so running this again does nothing.
                if (model.audioPlayerStarted) {
                    model.audioPlayerStarted = false;

                    if (model.audioBuffer != null) {
                        model.audioBuffer.stop();
                        FileLogger.logDebug("RTASRModelImplMsAST", "TTS AudioPlayer stopped");
                    }

                    // Focus is abandoned only when both the manager and the request exist; the
                    // request is then nulled so it is given up once.
                    if (model.audioManager != null && model.audioFocusRequest != null) {
                        model.audioManager.abandonAudioFocusRequest(model.audioFocusRequest);
                        model.audioFocusRequest = null;
                        FileLogger.logDebug("RTASRModelImplMsAST", "Audio focus abandoned");
                    }
                }
                break;
            case 1:
                final TranslationAsrModel model2 = owner;
                final long nowMillis = System.currentTimeMillis();
                // The tick locks on the model, as the teardown does, so duration and running are
                // read and written consistently between them.
                synchronized (model2) {
                    // When stopping or not running, only the baseline moves, so paused time is
                    // never added. Example: baseline 1000 and a tick at 1500 while running adds
                    // 500, sets the baseline to 1500 and reports the new total. A later tick at
                    // 2000 while stopping adds nothing and sets the baseline to 2000.
                    if (model2.stopping || !model2.running) {
                        model2.restartTimeMillis = nowMillis;
                    } else {
                        model2.durationMillis += nowMillis - model2.restartTimeMillis;
                        model2.restartTimeMillis = nowMillis;
                        if (model2.resultListener != null) {
                            model2.resultListener.onResult(model2.durationMillis);
                        }
                    }
                }
                break;
            default:
                final TranslationAsrModel model3 = owner;
                synchronized (model3) {
                    // The timer is shut down and running cleared under the lock, so a tick that
                    // still gets in sees running false and only moves the baseline. The reported 0
                    // then stands.
                    if (model3.timerExecutor != null && !model3.timerExecutor.isShutdown()) {
                        model3.timerExecutor.shutdownNow();
                    }
                    model3.running = false;

                    model3.durationMillis = 0L;
                    if (model3.resultListener != null) {
                        model3.resultListener.onResult(0L);
                    }
                }

                // Only one audio source is stopped: the live service when in that mode and not
                // bound, else the recording service while recording, else the PCM file stream.
                if (model3.liveServiceMode && !model3.liveServiceBound) {
                    Intent stopIntent = new Intent(model3.context, DeviceRecordLiveService.class);
                    model3.context.stopService(stopIntent);
                } else if (model3.recording && model3.audioRecordService != null) {
                    model3.audioRecordService.stopRecording();
                } else {
                    model3.closePcmOutputStream();
                }

                model3.pid = null;
                // Runs before the recognizer is stopped and closed below.
                model3.releaseRecognizer();

                TranslationRecognizer recognizer = model3.translationRecognizer;
                if (recognizer != null) {
                    try {
                        // get() blocks until continuous recognition has stopped, so handlers are
                        // removed and the recognizer closed only afterwards; a failure is logged
                        // and teardown goes on.
                        recognizer.stopContinuousRecognitionAsync().get();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error stopping recognition: "), "RTASRModelImplMsAST");
                    }

                    try {
                        // Each handler is removed from the event it was added to,
                        // startRecognizerTask from recognizing and stopRecognizerTask from
                        // recognized, and then nulled.
                        if (model3.startRecognizerTask != null) {
                            model3.translationRecognizer.recognizing.removeEventListener(model3.startRecognizerTask);
                            model3.startRecognizerTask = null;
                        }

                        if (model3.stopRecognizerTask != null) {
                            model3.translationRecognizer.recognized.removeEventListener(model3.stopRecognizerTask);
                            model3.stopRecognizerTask = null;
                        }

                        if (model3.synthesizingHandler != null) {
                            model3.translationRecognizer.synthesizing.removeEventListener(model3.synthesizingHandler);
                            model3.synthesizingHandler = null;
                        }

                        if (model3.canceledHandler != null) {
                            model3.translationRecognizer.canceled.removeEventListener(model3.canceledHandler);
                            model3.canceledHandler = null;
                        }

                        if (model3.sessionStartedHandler != null) {
                            model3.translationRecognizer.sessionStarted.removeEventListener(model3.sessionStartedHandler);
                            model3.sessionStartedHandler = null;
                        }

                        if (model3.sessionStoppedHandler != null) {
                            model3.translationRecognizer.sessionStopped.removeEventListener(model3.sessionStoppedHandler);
                            model3.sessionStoppedHandler = null;
                        }

                        model3.translationRecognizer.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error closing recognizer: "), "RTASRModelImplMsAST");
                    }
                    model3.translationRecognizer = null;
                }

                // The push stream, audio config and translation config each close in their own
                // try, so one failure does not keep the others open and every field is nulled.
                if (model3.pushStream != null) {
                    try {
                        model3.pushStream.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error closing push stream: "), "RTASRModelImplMsAST");
                    }
                    model3.pushStream = null;
                }

                if (model3.audioConfig != null) {
                    try {
                        model3.audioConfig.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error closing audio config: "), "RTASRModelImplMsAST");
                    }
                    model3.audioConfig = null;
                }

                if (model3.translationConfig != null) {
                    try {
                        model3.translationConfig.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, new StringBuilder("Error closing speech translation config: "),
                                "RTASRModelImplMsAST");
                    }
                    model3.translationConfig = null;
                }

                // Runs on every teardown path, including the one that already closed the file
                // stream above.
                model3.closePcmOutputStream();
                FileLogger.logDebug("RTASRModelImplMsAST", "RTASR stopped");
                break;
        }
    }
}
