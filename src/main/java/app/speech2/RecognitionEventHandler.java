/*
 * Routes Microsoft Speech SDK translation-recognizer events to a TranslationAsrModel, with one
 * handler instance per event kind chosen by its category. Session start, stop and cancel set
 * owner.running. Partial and final translations go to notifyRTASRData with 1 and 2 unless
 * owner.stopping is set. Synthesized audio loses its WAV header and is queued on owner.executor
 * when owner.keepAlive is true.
 */
package app.speech2;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionCanceledEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationRecognitionEventArgs;
import com.microsoft.cognitiveservices.speech.translation.TranslationSynthesisEventArgs;
import com.microsoft.cognitiveservices.speech.util.EventHandler;

import app.util3.FileLogger;

import java.util.Arrays;

public final class RecognitionEventHandler implements EventHandler {

    public final int getOptCategory;

    public final TranslationAsrModel owner;

    public RecognitionEventHandler(TranslationAsrModel owner, int category) {

        this.getOptCategory = category;
        this.owner = owner;
    }

    /**
     * Category picks the handler: 0 recognizing, 1 recognized, 2 synthesis audio, 3 canceled, 4
     * session started, any other value session stopped. The event is cast to that handler's type,
     * so an instance registered on the wrong event throws ClassCastException.
     */
    @Override
    public void onEvent(Object source, Object event) {
        switch (getOptCategory) {
            case 0:
                handleRecognizing(owner, (TranslationRecognitionEventArgs) event);
                break;
            case 1:
                handleRecognized(owner, (TranslationRecognitionEventArgs) event);
                break;
            case 2:
                handleTtsAudio(owner, (TranslationSynthesisEventArgs) event);
                break;
            case 3:
                handleCanceled(owner, (TranslationRecognitionCanceledEventArgs) event);
                break;
            case 4:
                handleSessionStarted(owner, (SessionEventArgs) event);
                break;
            default:
                handleSessionStopped(owner, (SessionEventArgs) event);
        }
    }

    private static void handleSessionStarted(TranslationAsrModel owner, SessionEventArgs event) {

        FileLogger.logDebug("RTASRModelImplMsAST", "Session started");
        owner.running = true;
    }

    private static void handleSessionStopped(TranslationAsrModel owner, SessionEventArgs event) {

        FileLogger.logDebug("RTASRModelImplMsAST", "Session stopped");
        owner.running = false;
    }

    private static void handleCanceled(TranslationAsrModel owner, TranslationRecognitionCanceledEventArgs event) {

        FileLogger.logError("RTASRModelImplMsAST", "Recognition canceled: " + event.getReason());

        if (event.getReason() == CancellationReason.Error) {

            FileLogger.logError("RTASRModelImplMsAST", "Error details: " + event.getErrorDetails());
        }
        owner.running = false;
    }

    private static void handleRecognizing(TranslationAsrModel owner, TranslationRecognitionEventArgs event) {

        // Once the owner is stopping, partial results are dropped instead of being forwarded.
        if (owner.stopping) return;

        FileLogger.logDebug("RTASRModelImplMsAST", "Recognizing: " + event.toString());

        if (event.getResult().getReason() == ResultReason.TranslatingSpeech) {
            owner.notifyRTASRData(event, 1);
        }
    }

    private static void handleRecognized(TranslationAsrModel owner, TranslationRecognitionEventArgs event) {

        if (owner.stopping) return;

        FileLogger.logDebug("RTASRModelImplMsAST", "Recognized: " + event.toString());

        if (event.getResult().getReason() == ResultReason.TranslatedSpeech) {
            owner.notifyRTASRData(event, 2);

        } else if (event.getResult().getReason() == ResultReason.NoMatch) {

            FileLogger.logDebug("RTASRModelImplMsAST", "No speech recognized");
        }
    }

    private static void handleTtsAudio(TranslationAsrModel owner, TranslationSynthesisEventArgs event) {


        // Audio is ignored unless a session is running and not stopping, so synthesis that arrives
        // after stop or cancel is skipped.
        if (owner.stopping || !owner.running) return;

        try {
            byte[] audio = event.getResult().getAudio();

            if (audio == null || audio.length <= 0) return;

            FileLogger.logDebug("RTASRModelImplMsAST", "TTS audio received, size: " + audio.length + ", isAutoPlay: " + owner.keepAlive);

            // Buffers without the RIFF and WAVE signature pass through unchanged; only a WAV
            // buffer loses a fixed 44-byte header.
            if (audio.length == 0 ||
                    audio.length < 12 ||
                    audio[0] != 'R' || audio[1] != 'I' || audio[2] != 'F' || audio[3] != 'F' ||
                    audio[8] != 'W' || audio[9] != 'A' || audio[10] != 'V' || audio[11] != 'E') {

            } else { //WAV格式有44字节头, 去除头部  去除前44字节（WAV头部），只保留PCM数据

                // For example, a 3244-byte WAV keeps 3200 bytes of PCM, while a WAV of 44 bytes or
                // fewer becomes empty and is not dispatched.
                if (audio.length > 44) {
                    audio = Arrays.copyOfRange(audio, 44, audio.length);
                } else {
                    audio = new byte[0];
                }
            }
            // Each non-empty chunk is queued as its own DispatchRunnable with mode 0 on
            // owner.executor.
            if (owner.keepAlive && audio != null && audio.length != 0) {

                Runnable playTask = new DispatchRunnable(owner, 0, audio);

                owner.executor.execute(playTask);

            }

        } catch (Exception ex) {

            // Any exception while reading or trimming the audio is logged, and that chunk is
            // dropped.
            FileLogger.logError("RTASRModelImplMsAST", "Error getting TTS audio: " + ex.getMessage());
        }
    }
}
