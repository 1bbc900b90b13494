package model;

import android.media.AudioManager;

import com.selviro.ai.ui.QhPsActivity;

import app.speech2.AiChatCallModelSpark;
import app.speech2.SparkVoiceAssistant;
import app.speech2.TranslationAsrModel;
import app.util3.FileLogger;

/**
 * Audio focus listener shared by several owners; kind selects the target type.
 * On focus loss (-1 or -2) the target is told to stop.
 */
public final class AudioFocusHandler
        implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Kind 0 is AiChatCallModelSpark, 1 is TranslationAsrModel, 2 is SparkVoiceAssistant and any
        // other value is QhPsActivity. A mismatched target throws ClassCastException on the first
        // focus change.
        switch (kind) {
            case 0: {
                AiChatCallModelSpark callback = (AiChatCallModelSpark)target;
                // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT. -3, transient loss
                // with ducking, is ignored.
                if (focusChange == -1 || focusChange == -2) {
                    callback.stopCall();
                }
                return;
            }
            case 1: {
                TranslationAsrModel client = (TranslationAsrModel)target;
                if (focusChange != -2 && focusChange != -1) {
                    // 1 is AUDIOFOCUS_GAIN, which is only logged, and only for this kind.
                    if (focusChange == 1) {
                        FileLogger.logDebug("RTASRModelImplMsAST", "Audio focus gained");
                    }
                } else {
                    client.stop();
                }
                return;
            }
            case 2: {
                SparkVoiceAssistant sessionModel = (SparkVoiceAssistant)target;
                if (focusChange == -1 || focusChange == -2) {
                    sessionModel.stop();
                }
                return;
            }
            default: {
                QhPsActivity activity = (QhPsActivity)target;
                if (focusChange == -2 || focusChange == -1) {
                    activity.pausePlayback();
                }
                return;
            }
        }
    }
}
