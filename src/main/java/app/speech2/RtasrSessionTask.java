/*
 * Runs one of two jobs against a shared RtasrModelImpl2: a full teardown of the recognition
 * session, or one tick of its elapsed-time counter. Both jobs change the timer fields while
 * holding the model's monitor, so a tick and the teardown's reset never interleave. Teardown stops
 * the scheduler, zeroes the timer and reports 0, and stops the record service. It then releases
 * the speech recognizer and the conversation transcriber in turn: it waits for the stop, detaches
 * five handlers, and closes and nulls the object. Finally it closes the audio stream, the configs
 * and the PCM stream, logging any failure and continuing.
 */
package app.speech2;

import app.logging.LogUtil;
import app.util3.FileLogger;

// Action 0 tears the recognition session down; any other action advances the elapsed-time counter.
public final class RtasrSessionTask implements Runnable {
    public final int action;
    public final RtasrModelImpl2 model;

    public RtasrSessionTask(RtasrModelImpl2 model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                RtasrModelImpl2 m2 = this.model;
                java.util.concurrent.ExecutorService exec = m2.scheduler;
                if (exec != null && !exec.isShutdown()) {
                    // Shutdown rejects new submissions; work that was already submitted may still
                    // run.
                    m2.scheduler.shutdown();
                }
                // With running false, a tick that still runs only moves startTime and adds no
                // time. The accumulated time is cleared and 0 is reported, so the next session starts
                // counting from zero.
                synchronized (m2) {
                    m2.running = false;
                    m2.lastStartTime = 0L;
                    ResultCallback3 cb2 = m2.partialCallback;
                    if (cb2 != null) {
                        cb2.onResult(0L);
                    }
                }
                m2.stopRecordService();

                if (m2.speechRecognizer != null) {
                    try {
                        // get() waits for recognition to stop before its handlers are detached and
                        // it is closed; a failure is logged and the teardown goes on.
                        m2.speechRecognizer.stopContinuousRecognitionAsync().get();
                    } catch (Exception e2) {
                        LogUtil.logException(e2, new StringBuilder("Error stopping recognition: "), "RTASRModelImplMs");
                    }

                    try {
                        // Each handler field is removed from the event it was added to
                        // (timeoutTask from recognizing, serviceTask from recognized, and so on)
                        // and then set to null.
                        TranscriptionEventHandler h = m2.timeoutTask;
                        if (h != null) {
                            m2.speechRecognizer.recognizing.removeEventListener(h);
                            m2.timeoutTask = null;
                        }
                        TranscriptionEventHandler h2 = m2.serviceTask;
                        if (h2 != null) {
                            m2.speechRecognizer.recognized.removeEventListener(h2);
                            m2.serviceTask = null;
                        }
                        TranscriptionEventHandler h3 = m2.bindTask;
                        if (h3 != null) {
                            m2.speechRecognizer.canceled.removeEventListener(h3);
                            m2.bindTask = null;
                        }
                        SessionStartedHandler h4 = m2.translator;
                        if (h4 != null) {
                            m2.speechRecognizer.sessionStarted.removeEventListener(h4);
                            m2.translator = null;
                        }
                        TranscriptionEventHandler h5 = m2.resultTask;
                        if (h5 != null) {
                            m2.speechRecognizer.sessionStopped.removeEventListener(h5);
                            m2.resultTask = null;
                        }
                        // If any removal throws, close() is skipped, yet the field is still nulled
                        // below.
                        m2.speechRecognizer.close();
                    } catch (Exception e3) {
                        LogUtil.logException(e3, new StringBuilder("Error closing recognizer: "), "RTASRModelImplMs");
                    }
                    m2.speechRecognizer = null;
                }

                // The transcriber is handled independently of the recognizer, so either one or
                // both may be released in one run.
                if (m2.conversationTranscriber != null) {
                    try {
                        m2.conversationTranscriber.stopTranscribingAsync().get();
                    } catch (Exception e4) {
                        LogUtil.logException(e4, new StringBuilder("Error stopping transcription: "), "RTASRModelImplMs");
                    }

                    try {
                        TranscriptionEventHandler h6 = m2.startCallback;
                        if (h6 != null) {
                            m2.conversationTranscriber.transcribing.removeEventListener(h6);
                            m2.startCallback = null;
                        }
                        TranscriptionEventHandler h7 = m2.finishCallback;
                        if (h7 != null) {
                            m2.conversationTranscriber.transcribed.removeEventListener(h7);
                            m2.finishCallback = null;
                        }
                        TranscriptionEventHandler h8 = m2.recordStateTask;
                        if (h8 != null) {
                            m2.conversationTranscriber.canceled.removeEventListener(h8);
                            m2.recordStateTask = null;
                        }
                        TranscriptionEventHandler h9 = m2.stopTask;
                        if (h9 != null) {
                            m2.conversationTranscriber.sessionStarted.removeEventListener(h9);
                            m2.stopTask = null;
                        }
                        TranscriptionEventHandler h10 = m2.errorTask;
                        if (h10 != null) {
                            m2.conversationTranscriber.sessionStopped.removeEventListener(h10);
                            m2.errorTask = null;
                        }
                        m2.conversationTranscriber.close();
                    } catch (Exception e5) {
                        LogUtil.logException(e5, new StringBuilder("Error closing conversation transcriber: "), "RTASRModelImplMs");
                    }
                    m2.conversationTranscriber = null;
                }

                // The stream and the configs are released after both recognition objects, and each
                // field is nulled even if close() threw.
                if (m2.audioStream != null) {
                    try {
                        m2.audioStream.close();
                    } catch (Exception e6) {
                        LogUtil.logException(e6, new StringBuilder("Error closing push stream: "), "RTASRModelImplMs");
                    }
                    m2.audioStream = null;
                }

                if (m2.audioConfig != null) {
                    try {
                        m2.audioConfig.close();
                    } catch (Exception e7) {
                        LogUtil.logException(e7, new StringBuilder("Error closing audio config: "), "RTASRModelImplMs");
                    }
                    m2.audioConfig = null;
                }

                if (m2.speechConfig != null) {
                    try {
                        m2.speechConfig.close();
                    } catch (Exception e8) {
                        LogUtil.logException(e8, new StringBuilder("Error closing speech config: "), "RTASRModelImplMs");
                    }
                    m2.speechConfig = null;
                }

                // The PCM stream is closed last, after the service and all recognition objects.
                m2.closePcmStream();
                FileLogger.logDebug("RTASRModelImplMs", "RTASR stopped");
                return;

            default:
                RtasrModelImpl2 m = this.model;
                // The time is read before the lock is taken, so time spent waiting for the lock is
                // counted in the next tick instead.
                long now = System.currentTimeMillis();
                synchronized (m) {
                    // While stopped or not running, only startTime moves forward, so the paused
                    // span is never added once counting resumes.
                    if (m.stopped || !m.running) {
                        m.startTime = now;
                    } else {
                        // Example: lastStartTime 5000, startTime 10000 and now 11500 give elapsed
                        // 6500; startTime becomes 11500, so the next tick counts only from there.
                        long elapsed = m.lastStartTime + (now - m.startTime);
                        m.lastStartTime = elapsed;
                        // duration mirrors the accumulated total after each counted tick.
                        m.duration = elapsed;
                        m.startTime = now;
                        ResultCallback3 cb = m.partialCallback;
                        if (cb != null) {
                            // The callback runs on the tick's thread while the model lock is held.
                            cb.onResult(elapsed);
                        }
                    }
                }
                return;
        }
    }
}
