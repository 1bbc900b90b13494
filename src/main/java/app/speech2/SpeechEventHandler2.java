/*
 * One event handler class serves four speech recognizer events of a voice assistant model,
 * selected by kind. Kind 0 handles recognized speech, 1 handles cancellation, 2 handles a session
 * event, and any other value handles interim recognition. Recognized and interim text is posted to
 * the main thread as a VoiceChatTask with flag 1 or 0 respectively. Cancellation and the session
 * event both clear the model's paused flag.
 */
package app.speech2;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.service.AiCallRecordService;

import app.chat2.ChatResultHandler;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;

public final class SpeechEventHandler2 implements EventHandler {

    public final int kind;
    public final VoiceAssistantModelImpl2 owner;

    public SpeechEventHandler2(VoiceAssistantModelImpl2 voiceAssistantModel2, int i) {
        this.kind = i;
        this.owner = voiceAssistantModel2;
    }

    @Override
    public final void onEvent(Object sender, Object args) {
        switch (kind) {
            case 0:
                VoiceAssistantModelImpl2 model = owner;
                SpeechRecognitionEventArgs speechRecognitionEventArgs = (SpeechRecognitionEventArgs) args;
                // Only results with reason RecognizedSpeech and non-empty text are forwarded. Any
                // other reason falls through without action.
                if (speechRecognitionEventArgs.getResult().getReason() == ResultReason.RecognizedSpeech) {
                    String sourceText = speechRecognitionEventArgs.getResult().getText();
                    if (!TextUtils.isEmpty(sourceText)) {
                        MainHandlerHolder.mainHandler.post(new VoiceChatTask(model, sourceText, 1));
                    }
                    break;
                }
                break;
            case 1:
                VoiceAssistantModelImpl2 canceledModel = owner;
                SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs = (SpeechRecognitionCanceledEventArgs) args;
                FileLogger.logError("VoiceAssistantModelImplMs", "ASR canceled: " + speechRecognitionCanceledEventArgs.getReason());
                // Only error cancellations reach the state listener, as an ErrorMsg carrying the
                // SDK error code and details. Every cancellation, error or not, clears paused.
                if (speechRecognitionCanceledEventArgs.getReason() == CancellationReason.Error) {
                    ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplMs", speechRecognitionCanceledEventArgs.getErrorCode().getValue(), speechRecognitionCanceledEventArgs.getErrorDetails());
                    ChatResultHandler chatResultHandler = canceledModel.stateListener;
                    if (chatResultHandler != null) {
                        chatResultHandler.dispatchResult(errorMsg);
                    }
                }
                canceledModel.paused = false;
                break;
            case 2:
                VoiceAssistantModelImpl2 sessionModel = owner;
                SessionEventArgs sessionEventArgs = (SessionEventArgs) args;
                sessionModel.paused = false;
                break;
            default:
                VoiceAssistantModelImpl2 recognizingModel = owner;
                SpeechRecognitionEventArgs recognizingArgs = (SpeechRecognitionEventArgs) args;
                // Interim text is dropped while the model is not running or its record service is
                // muted. With no service held, non-empty text is still sent.
                if (recognizingModel.running) {
                    AiCallRecordService aiCallRecordService = recognizingModel.recordService;
                    if ((aiCallRecordService == null || !aiCallRecordService.muted) && !TextUtils.isEmpty(recognizingArgs.getResult().getText())) {
                        MainHandlerHolder.mainHandler.post(new VoiceChatTask(recognizingModel, recognizingArgs.getResult().getText(), 0));
                        break;
                    }
                }
                break;
        }
    }
}
