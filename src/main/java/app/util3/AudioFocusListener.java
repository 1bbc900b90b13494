/*
 * Audio focus change listener; on each change it only reads the focus request held by
 * AudioFocusHelper.
 */
package app.util3;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusRequest request = AudioFocusHelper.focusRequest;
    }
}
