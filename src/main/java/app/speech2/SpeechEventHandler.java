/*
 * Speech SDK event handler holding an owner object whose class depends on the type code. Types 0
 * to 2 treat the owner as AiChatCallModelImpl. Recognized speech with non-empty text is logged and
 * posted to the main handler as a TaskDispatcher of kind 24. A cancellation reports an ErrorMsg
 * when its reason is an error. Both cancellation and session stop clear pendingSave. Any other
 * type treats the owner as TtsModelImpl2 and logs the start of synthesis.
 */
package app.speech2;

import android.text.TextUtils;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;
import com.selviro.ai.data.ErrorMsg;

import app.ai.dispatch.TaskDispatcher;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;
import app.logging.LogUtil;

public final class SpeechEventHandler implements EventHandler {
    public final Object owner;
    public final int type;

    /**
     * owner is cast on every event according to type. Passing an object of the wrong class for the
     * chosen type throws ClassCastException on the first event.
     */
    public SpeechEventHandler(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    private void onRecognized(Object obj, Object obj2) {
        final AiChatCallModelImpl aiChatCallModelImpl = (AiChatCallModelImpl) this.owner;
        SpeechRecognitionEventArgs speechRecognitionEventArgs = (SpeechRecognitionEventArgs) obj2;
        // Only RecognizedSpeech results count. Results with other reasons, such as NoMatch, are
        // dropped, as is empty text.
        if (speechRecognitionEventArgs.getResult().getReason() == ResultReason.RecognizedSpeech) {
            final String text = speechRecognitionEventArgs.getResult().getText();
            if (!TextUtils.isEmpty(text)) {
                LogUtil.logWithPrefix("ASR Recognized: ", text, "AIChatCallModelImplMs");
                // Posting hands the text to the main handler's thread, where TaskDispatcher kind
                // 24 works on the model.
                MainHandlerHolder.mainHandler.post(new TaskDispatcher(aiChatCallModelImpl, 24, text));
            }
        }
    }

    private void onCanceled(Object obj, Object obj2) {
        final AiChatCallModelImpl aiChatCallModelImpl = (AiChatCallModelImpl) this.owner;
        SpeechRecognitionCanceledEventArgs speechRecognitionCanceledEventArgs = (SpeechRecognitionCanceledEventArgs) obj2;
        FileLogger.logError("AIChatCallModelImplMs", "Recognition canceled: " + speechRecognitionCanceledEventArgs.getReason());
        // Only the Error reason builds an ErrorMsg, carrying the SDK's numeric error code and
        // details. Other cancellation reasons are only logged.
        if (speechRecognitionCanceledEventArgs.getReason() == CancellationReason.Error) {
            ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplMs", speechRecognitionCanceledEventArgs.getErrorCode().getValue(), speechRecognitionCanceledEventArgs.getErrorDetails());
            if (aiChatCallModelImpl.partialListener != null) {
                aiChatCallModelImpl.partialListener.onResult(errorMsg);
            }
        }
        // pendingSave is cleared on every cancellation, whether or not it was an error, just as it
        // is when the session stops.
        aiChatCallModelImpl.pendingSave = false;
    }

    private void onSessionStopped(Object obj, Object obj2) {
        final AiChatCallModelImpl aiChatCallModelImpl = (AiChatCallModelImpl) this.owner;
        SessionEventArgs sessionEventArgs = (SessionEventArgs) obj2;
        FileLogger.logDebug("AIChatCallModelImplMs", "ASR Session stopped");
        aiChatCallModelImpl.pendingSave = false;
    }

    private void onSynthesisStarted(Object obj, Object obj2) {
        final TtsModelImpl2 ttsModelImpl2 = (TtsModelImpl2) this.owner;
        SpeechSynthesisEventArgs speechSynthesisEventArgs = (SpeechSynthesisEventArgs) obj2;
        FileLogger.logDebug("TTSModelImplMs", "Synthesis started");
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // 0 is recognized, 1 canceled, 2 session stopped, and any other value synthesis started.
        switch (this.type) {
            case 0:
                onRecognized(obj, obj2);
                return;
            case 1:
                onCanceled(obj, obj2);
                return;
            case 2:
                onSessionStopped(obj, obj2);
                return;
            default:
                onSynthesisStarted(obj, obj2);
                return;
        }
    }
}
