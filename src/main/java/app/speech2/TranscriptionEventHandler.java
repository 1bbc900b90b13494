/*
 * Receives Azure speech events for an RtasrModelImpl2 and acts by kind: kinds 1 to 5 come from a
 * conversation transcriber, kinds 6, 7 and the default from a speech recognizer, and kind 0 is a
 * session stop. Partial and final results go to handleResult with 1 or 2 unless the model is
 * stopped. A session start sets running, while cancellations and session stops clear it. On a
 * session stop the last data is either sent as final now or held until its translation arrives.
 */
package app.speech2;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.transcription.ConversationTranscriptionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.selviro.ai.data.RTASRData;

import app.util3.AppUtils;
import app.util3.FileLogger;

/**
 * Routes speech SDK events to the real-time transcription model; the kind selects the event.
 */
public final class TranscriptionEventHandler implements EventHandler {
    /**
     * Picks the event and the type obj2 is cast to; a handler attached to the wrong event throws
     * ClassCastException on results and cancellations.
     */
    public final int kind;
    public final RtasrModelImpl2 model;

    public TranscriptionEventHandler(RtasrModelImpl2 rtasrModelImpl, int i) {
        this.kind = i;
        this.model = rtasrModelImpl;
    }

    @Override
    // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                RtasrModelImpl2 model = this.model;
                FileLogger.logDebug("RTASRModelImplMs", "Session stopped");
                // running is cleared first, so it is false even when the final data is held back.
                model.running = false;
                RTASRData data = model.lastData;
                if (data != null) {
                    // Without a translation yet, the final data is sent once it arrives
                    if (AppUtils.isEmpty(data.getTransData())) {
                        model.awaitingTranslation = true;
                    } else {
                        model.awaitingTranslation = false;
                        // The final data is marked with translation state 0 and data state 3
                        // before it is sent, and the wait flag is cleared.
                        model.lastData.setTranState(0);
                        model.lastData.setDataState(3);
                        model.notifyResult(model.lastData);
                    }
                }
                return;
            }
            case 1: {
                RtasrModelImpl2 model = this.model;
                ConversationTranscriptionEventArgs args = (ConversationTranscriptionEventArgs) obj2;
                // The stopped flag suppresses result events that arrive after a stop; session and
                // cancel events are handled regardless.
                if (!model.stopped) {
                    FileLogger.logDebug("RTASRModelImplMs", "Transcribing: " + args.toString());
                    // Unlike the recognizer path, transcriber partials are forwarded without
                    // checking the result reason.
                    model.handleResult(args.getResult(), 1);
                }
                return;
            }
            case 2: {
                RtasrModelImpl2 model = this.model;
                ConversationTranscriptionEventArgs args = (ConversationTranscriptionEventArgs) obj2;
                if (!model.stopped) {
                    FileLogger.logDebug("RTASRModelImplMs", "Transcribed: " + args.toString());
                    // Only RecognizedSpeech finals reach handleResult; NoMatch is logged and other
                    // reasons are dropped.
                    if (args.getResult().getReason() == ResultReason.RecognizedSpeech) {
                        model.handleResult(args.getResult(), 2);
                    } else if (args.getResult().getReason() == ResultReason.NoMatch) {
                        FileLogger.logDebug("RTASRModelImplMs", "No speech recognized");
                    }
                }
                return;
            }
            case 3: {
                RtasrModelImpl2 model = this.model;
                ConversationTranscriptionCanceledEventArgs args = (ConversationTranscriptionCanceledEventArgs) obj2;
                FileLogger.logError("RTASRModelImplMs", "Transcription canceled: " + args.getReason());
                // Cancellation only logs and clears running; it neither sends nor holds lastData
                // the way a session stop does.
                if (args.getReason() == CancellationReason.Error) {
                    FileLogger.logError("RTASRModelImplMs", "Error details: " + args.getErrorDetails());
                }
                model.running = false;
                return;
            }
            case 4: {
                RtasrModelImpl2 model = this.model;
                FileLogger.logDebug("RTASRModelImplMs", "Session started (transcriber)");
                // The transcriber's session-start event is the only one in this handler that sets
                // running back to true.
                model.running = true;
                return;
            }
            case 5: {
                RtasrModelImpl2 model = this.model;
                FileLogger.logDebug("RTASRModelImplMs", "Session stopped (transcriber)");
                model.running = false;
                // Same final-data handling as kind 0, for the transcriber's session stop.
                RTASRData data = model.lastData;
                if (data != null) {
                    if (AppUtils.isEmpty(data.getTransData())) {
                        model.awaitingTranslation = true;
                    } else {
                        model.awaitingTranslation = false;
                        model.lastData.setTranState(0);
                        model.lastData.setDataState(3);
                        model.notifyResult(model.lastData);
                    }
                }
                return;
            }
            case 6: {
                RtasrModelImpl2 model = this.model;
                SpeechRecognitionEventArgs args = (SpeechRecognitionEventArgs) obj2;
                if (!model.stopped) {
                    FileLogger.logDebug("RTASRModelImplMs", "Recognizing: " + args.toString());
                    // Recognizer partials are forwarded only with the RecognizingSpeech reason.
                    if (args.getResult().getReason() == ResultReason.RecognizingSpeech) {
                        model.handleResult(args.getResult(), 1);
                    }
                }
                return;
            }
            case 7: {
                RtasrModelImpl2 model = this.model;
                SpeechRecognitionEventArgs args = (SpeechRecognitionEventArgs) obj2;
                if (!model.stopped) {
                    FileLogger.logDebug("RTASRModelImplMs", "Recognized: " + args.toString());
                    if (args.getResult().getReason() == ResultReason.RecognizedSpeech) {
                        model.handleResult(args.getResult(), 2);
                    } else if (args.getResult().getReason() == ResultReason.NoMatch) {
                        FileLogger.logDebug("RTASRModelImplMs", "No speech recognized");
                    }
                }
                return;
            }
            default: {
                RtasrModelImpl2 model = this.model;
                SpeechRecognitionCanceledEventArgs args = (SpeechRecognitionCanceledEventArgs) obj2;
                FileLogger.logError("RTASRModelImplMs", "Recognition canceled: " + args.getReason());
                // As with transcriber cancellation, error details are logged only for an Error
                // reason, and running is cleared.
                if (args.getReason() == CancellationReason.Error) {
                    FileLogger.logError("RTASRModelImplMs", "Error details: " + args.getErrorDetails());
                }
                model.running = false;
                return;
            }
        }
    }
}
