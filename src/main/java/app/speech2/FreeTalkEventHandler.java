/*
 * Receives Azure speech recognizer events for a FreeTalkModel and forwards them by kind. Kind 0
 * partial and kind 1 final results go to handleRecognitionResult with a first argument of 1 or 2
 * and the detected language. Kind 2 cancellation logs the reason and stops the model, and any
 * other kind marks a stopped session. Results with empty text or another result reason are only
 * logged, never forwarded.
 */
package app.speech2;

import model.FreeTalkModel;
import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import app.util3.FileLogger;

/**
 * Routes speech SDK events to the free talk model; the kind selects the event.
 */
public final class FreeTalkEventHandler implements EventHandler {
    /**
     * Decides which type obj2 is cast to, so a handler has to be attached to the event that
     * matches its kind or the cast throws.
     */
    public final int kind;
    public final FreeTalkModel model;

    public FreeTalkEventHandler(FreeTalkModel freeTalkModel, int i) {
        this.kind = i;
        this.model = freeTalkModel;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                FreeTalkModel model = this.model;
                SpeechRecognitionEventArgs args = (SpeechRecognitionEventArgs) obj2;
                FileLogger.logDebug("FreeTalkModelImplMs", "Recognizing: " + args.toString());
                // Only RecognizingSpeech partials with non-empty text are passed on; the trailing
                // null and true arguments are the same for partial and final results.
                if (args.getResult().getReason() == ResultReason.RecognizingSpeech) {
                    String text = args.getResult().getText();
                    if (!TextUtils.isEmpty(text)) {
                        model.handleRecognitionResult(1, text, FreeTalkModel.getDetectedLanguage(args), null, true);
                    }
                }
                return;
            }
            case 1: {
                FreeTalkModel model = this.model;
                SpeechRecognitionEventArgs args = (SpeechRecognitionEventArgs) obj2;
                FileLogger.logDebug("FreeTalkModelImplMs", "Recognized: " + args.toString());
                if (args.getResult().getReason() == ResultReason.RecognizedSpeech) {
                    String text = args.getResult().getText();
                    if (!TextUtils.isEmpty(text)) {
                        model.handleRecognitionResult(2, text, FreeTalkModel.getDetectedLanguage(args), null, true);
                    }
                } else if (args.getResult().getReason() == ResultReason.NoMatch) {
                    FileLogger.logDebug("FreeTalkModelImplMs", "No speech recognized");
                }
                return;
            }
            case 2: {
                FreeTalkModel model = this.model;
                SpeechRecognitionCanceledEventArgs args = (SpeechRecognitionCanceledEventArgs) obj2;
                FileLogger.logError("FreeTalkModelImplMs", "Recognition canceled: " + args.getReason());
                // Error details are logged only for an Error cancellation; running is cleared
                // before stop(), so the model is already marked idle while it shuts down.
                if (args.getReason() == CancellationReason.Error) {
                    FileLogger.logError("FreeTalkModelImplMs", "Error details: " + args.getErrorDetails());
                }
                model.running = false;
                model.stop();
                return;
            }
            default: {
                FreeTalkModel model = this.model;
                FileLogger.logDebug("FreeTalkModelImplMs", "Session stopped");
                // A normal session end only clears running and, unlike cancellation, does not call
                // stop().
                model.running = false;
                return;
            }
        }
    }
}
