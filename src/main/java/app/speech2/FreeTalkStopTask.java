/*
 * For any action other than 0, shuts down a FreeTalkModel's recognition session. It clears
 * running, stops the scheduler, and stops recording and unbinds the record service. It then
 * reports false to the translation listener and stops and closes the recognizer, followed by the
 * push stream and configs. All of this state lives in the shared model, and each released object's
 * field is set to null, so a second run does not close it again. Each stop or close has its own
 * try, so a failure is logged under the model's tag and the later steps still run.
 */
package app.speech2;

import model.FreeTalkModel;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.concurrent.ExecutorService;

// Action 0 only reads the clock; any other action stops recognition and releases all speech resources.
public final class FreeTalkStopTask implements Runnable {

    /**
     * Shared with whatever else holds the model; run() reads and clears its fields in place.
     */
    public final FreeTalkModel model;

    public final int action;

    public FreeTalkStopTask(FreeTalkModel model, int action) {
        this.action = action;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The time read is discarded, so this branch has no other effect.
                System.currentTimeMillis();
                return;
            default:
                FreeTalkModel model = this.model;
                model.running = false;
                ExecutorService exec = model.scheduler;
                // shutdown() rejects new submissions but lets tasks that were already submitted
                // run to the end.
                if (exec != null && !exec.isShutdown()) {
                    model.scheduler.shutdown();
                }
                // Recording is stopped while the service is still bound, and serviceBound is then
                // cleared so a later run does not unbind again.
                if (model.serviceBound && model.audioRecordService != null) {
                    model.audioRecordService.stopRecording();
                    AppUtils.unbindServiceSafely(model.context, model.stopRunnable);
                    model.serviceBound = false;
                }
                if (model.translationListener != null) {
                    model.translationListener.handle(Boolean.FALSE);
                }
                if (model.recognizer != null) {
                    try {
                        // get() blocks until the asynchronous stop finishes, so the listeners are
                        // detached and the recognizer is closed only after recognition has ended.
                        // A failure here is logged and the detaching still runs.
                        model.recognizer.stopContinuousRecognitionAsync().get();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error stopping recognition: "), "FreeTalkModelImplMs");
                    }
                    try {
                        // Each listener is taken off the event it is registered on and its field
                        // is nulled; a null field means that listener was never set or is already
                        // gone.
                        if (model.recognizingListener != null) {
                            model.recognizer.recognizing
                                    .removeEventListener(model.recognizingListener);
                            model.recognizingListener = null;
                        }
                        if (model.recognizedListener != null) {
                            model.recognizer.recognized
                                    .removeEventListener(model.recognizedListener);
                            model.recognizedListener = null;
                        }
                        if (model.canceledListener != null) {
                            model.recognizer.canceled
                                    .removeEventListener(model.canceledListener);
                            model.canceledListener = null;
                        }
                        if (model.ttsListener != null) {
                            model.recognizer.sessionStarted
                                    .removeEventListener(model.ttsListener);
                            model.ttsListener = null;
                        }
                        if (model.sessionListener != null) {
                            model.recognizer.sessionStopped
                                    .removeEventListener(model.sessionListener);
                            model.sessionListener = null;
                        }
                        // Closed only after all five listeners are detached; if a removal throws,
                        // close() is skipped but the field is still nulled below.
                        model.recognizer.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error closing recognizer: "), "FreeTalkModelImplMs");
                    }
                    model.recognizer = null;
                }
                // The push stream and the three configs are released after the recognizer, each in
                // its own try, and each field is nulled whether or not close() threw.
                if (model.pushStream != null) {
                    try {
                        model.pushStream.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error closing push stream: "), "FreeTalkModelImplMs");
                    }
                    model.pushStream = null;
                }
                if (model.audioConfig != null) {
                    try {
                        model.audioConfig.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error closing audio config: "), "FreeTalkModelImplMs");
                    }
                    model.audioConfig = null;
                }
                if (model.autoDetectConfig != null) {
                    try {
                        model.autoDetectConfig.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error closing auto detect config: "), "FreeTalkModelImplMs");
                    }
                    model.autoDetectConfig = null;
                }
                if (model.speechConfig != null) {
                    try {
                        model.speechConfig.close();
                    } catch (Exception e) {
                        LogUtil.logException(e, 
                                new StringBuilder("Error closing speech config: "), "FreeTalkModelImplMs");
                    }
                    model.speechConfig = null;
                }
                // Cleared last, so the next session starts with no sentence id.
                model.currentSentenceId = null;
                FileLogger.logDebug("FreeTalkModelImplMs", "RTASR stopped");
                return;
        }
    }
}
