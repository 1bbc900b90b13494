package model;

import android.media.AudioManager;

import com.selviro.ai.ui.QhPsActivity;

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
        // Kind 0 is OutputInfoCallback, 1 is TranslationAsrClient, 2 is AudioSessionModel and any
        // other value is QhPsActivity. A mismatched target throws ClassCastException on the first
        // focus change.
        switch (kind) {
            case 0: {
                OutputInfoCallback callback = (OutputInfoCallback)target;
                // -1 is AUDIOFOCUS_LOSS and -2 is AUDIOFOCUS_LOSS_TRANSIENT. -3, transient loss
                // with ducking, is ignored.
                if (focusChange == -1 || focusChange == -2) {
                    callback.onAudioFocusLost();
                }
                return;
            }
            case 1: {
                TranslationAsrClient client = (TranslationAsrClient)target;
                if (focusChange != -2 && focusChange != -1) {
                    // 1 is AUDIOFOCUS_GAIN, which is only logged, and only for this kind.
                    if (focusChange == 1) {
                        FileLogger.logDebug("RTASRModelImplMsAST", "Audio focus gained");
                    }
                } else {
                    client.onAudioFocusLost();
                }
                return;
            }
            case 2: {
                AudioSessionModel sessionModel = (AudioSessionModel)target;
                if (focusChange == -1 || focusChange == -2) {
                    sessionModel.onAudioFocusLost();
                }
                return;
            }
            default: {
                QhPsActivity activity = (QhPsActivity)target;
                if (focusChange == -2 || focusChange == -1) {
                    activity.onAudioFocusLost();
                }
                return;
            }
        }
    }
}
