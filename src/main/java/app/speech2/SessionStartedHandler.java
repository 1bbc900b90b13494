/*
 * Speech SDK event handler whose kind code picks the log tag for a session start event. Kind 1
 * logs "Session started" at debug level under the ASR tag, kind 2 under the free-talk tag, and any
 * value above 2 under the RTASR tag.
 */
package app.speech2;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.SpeechRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import app.util3.FileLogger;

public final class SessionStartedHandler implements EventHandler {
    public final int kind;

    public SessionStartedHandler(int i) {
        this.kind = i;
    }

    private void onFreeTalkSessionStarted(Object obj, Object obj2) {
        // Each branch casts the second argument to the event type of its kind. An event of another
        // class would throw ClassCastException.
        SessionEventArgs sessionEventArgs = (SessionEventArgs) obj2;
        FileLogger.logDebug("FreeTalkModelImplMs", "Session started");
    }

    private void onAsrSessionStarted(Object obj, Object obj2) {
        SessionEventArgs sessionEventArgs = (SessionEventArgs) obj2;
        FileLogger.logDebug("ASRModelImplMs", "Session started");
    }

    private void onRecognizing(Object obj, Object obj2) {
        SpeechRecognitionEventArgs speechRecognitionEventArgs = (SpeechRecognitionEventArgs) obj2;
    }

    private void onRtasrSessionStarted(Object obj, Object obj2) {
        SessionEventArgs sessionEventArgs = (SessionEventArgs) obj2;
        FileLogger.logDebug("RTASRModelImplMs", "Session started");
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        // A handler instance must be built with the kind that matches the event it is registered
        // for, because the casts depend on it.
        switch (this.kind) {
            case 0:
                onRecognizing(obj, obj2);
                return;
            case 1:
                onAsrSessionStarted(obj, obj2);
                return;
            case 2:
                onFreeTalkSessionStarted(obj, obj2);
                return;
            default:
                onRtasrSessionStarted(obj, obj2);
                return;
        }
    }
}
