/*
 * Adapts Microsoft Speech SDK recognizer events to an AsrModel, with one instance per event kind
 * chosen at construction. Partial text goes to the model's listener as ASRData type 0. A final
 * result is sent twice, as type 1 and then type 2, with the same text. Cancellation and session
 * stop only log and clear running, which lets AsrModel.reset queue a new start. The listener is
 * read for each event, so events that arrive after AsrModel.start has cleared it are discarded.
 */
package app.speech2;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.selviro.ai.data.ASRData;

import app.util3.FileLogger;

public final class SpeechEventListener implements EventHandler {

    // 0: recognizing, 1: recognized, 2: canceled, other: session stopped
    public final int kind;

    public final AsrModel model;

    public SpeechEventListener(AsrModel asrModel, int i) {
        this.kind = i;
        this.model = asrModel;
    }

    @Override // com.microsoft.cognitiveservices.speech.util.EventHandler
    public final void onEvent(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                AsrModel asrModel = this.model;
                // obj2 is cast to the event type this kind expects; an instance registered for the
                // wrong event would throw ClassCastException.
                SpeechRecognitionEventArgs speechRecognitionEventArgs = (SpeechRecognitionEventArgs) obj2;
                if (speechRecognitionEventArgs.getResult().getReason() == ResultReason.RecognizingSpeech) {
                    String text = speechRecognitionEventArgs.getResult().getText();
                    // Null or empty text is dropped, so this class never sends an empty ASRData.
                    if (!TextUtils.isEmpty(text)) {
                        ASRData asrData = new ASRData(0, text);
                        AsrDataListener asrDataListener = asrModel.listener;
                        if (asrDataListener != null) {
                            asrDataListener.onAsrData(asrData);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AsrModel asrModel2 = this.model;
                SpeechRecognitionEventArgs speechRecognitionEventArgs2 = (SpeechRecognitionEventArgs) obj2;
                // Only RecognizedSpeech produces output; NoMatch is logged and any other reason is
                // ignored.
                if (speechRecognitionEventArgs2.getResult().getReason() == ResultReason.RecognizedSpeech) {
                    String text2 = speechRecognitionEventArgs2.getResult().getText();
                    if (!TextUtils.isEmpty(text2)) {
                        ASRData asrData2 = new ASRData(1, text2);
                        AsrDataListener asrDataListener2 = asrModel2.listener;
                        if (asrDataListener2 != null) {
                            asrDataListener2.onAsrData(asrData2);
                        }
                        // The second notification re-reads the listener, so it is skipped if the
                        // first callback cleared it.
                        ASRData asrData3 = new ASRData(2, text2);
                        AsrDataListener asrDataListener3 = asrModel2.listener;
                        if (asrDataListener3 != null) {
                            asrDataListener3.onAsrData(asrData3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (speechRecognitionEventArgs2.getResult().getReason() == ResultReason.NoMatch) {
                    FileLogger.logDebug("ASRModelImplMs", "No speech recognized");
                    return;
                }
                return;
            case 2:
                AsrModel asrModel3 = this.model;
                SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs = (SpeechRecognitionCanceledEventArgs) obj2;
                asrModel3.getClass();
                FileLogger.logError("ASRModelImplMs", "Recognition canceled: " + speechRecognitionCanceledEventArgs.getReason());
                // Error details are fetched only for CancellationReason.Error; for other reasons
                // only the reason is logged.
                if (speechRecognitionCanceledEventArgs.getReason() == CancellationReason.Error) {
                    FileLogger.logError("ASRModelImplMs", "Error details: " + speechRecognitionCanceledEventArgs.getErrorDetails());
                }
                // Cancellation and session stop both clear running, so either one is enough for
                // reset to accept a new start.
                asrModel3.running = false;
                return;
            default:
                AsrModel asrModel4 = this.model;
                SessionEventArgs sessionEventArgs = (SessionEventArgs) obj2;
                asrModel4.getClass();
                FileLogger.logDebug("ASRModelImplMs", "Session stopped");
                asrModel4.running = false;
                return;
        }
    }
}
