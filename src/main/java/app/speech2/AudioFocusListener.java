package app.speech2;

import android.media.AudioManager;

import app.util3.FileLogger;

import com.selviro.ai.ui.QhPsActivity;

/**
 * Audio-focus changes for the owner that requested focus, told apart by kind: 0 the AI call's
 * speech model, 1 the translation recogniser, 2 the voice assistant (each logs the change), 3 the
 * cleaning / drain screen, which pauses its track when focus is lost.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int kind;
    public final Object owner;

    public AudioFocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        FileLogger.logDebug("AudioFocusListener", "kind " + kind + " focus change " + focusChange);
        if (kind == 3 && focusChange < 0) {
            ((QhPsActivity) owner).pausePlayback();
        }
    }
}
