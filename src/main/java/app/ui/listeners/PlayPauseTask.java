/*
 * A debounced click handler for the playback screen: mode 0 toggles between play and pause, and
 * any other mode calls resetPlayback. The choice between playing and pausing is read from the
 * button's current label, so the label serves as the playback state this handler relies on.
 */
package app.ui.listeners;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;

import binding.QhPsBinding;
import com.calralix.audio.R;
import com.selviro.ai.ui.QhPsActivity;
import app.util3.DebouncedClickListener;

public final class PlayPauseTask extends DebouncedClickListener {
    public final QhPsActivity activity;
    public final int mode;


    public PlayPauseTask(QhPsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClicked() {
        int i = this.mode;
        QhPsActivity qhPsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = QhPsActivity.REQUEST_TYPE_NONE;
                // The button label tells whether playback should start or pause
                if (((QhPsBinding) qhPsActivity.binding).btnPlay.getText().toString().equals(qhPsActivity.getString(R.string.ysai_play))) {
                    // With no media player, the label still changes to pause, even though nothing
                    // plays and no focus is requested.
                    if (qhPsActivity.mediaPlayer != null) {
                        if (!qhPsActivity.mediaPlayer.isPlaying()) {
                            qhPsActivity.mediaPlayer.start();
                        }
                        // The focus request is built once and cached on the activity, then
                        // requested again on every play; focus changes are delivered to
                        // progressRunnable on progressHandler.
                        if (qhPsActivity.focusRequest == null) {
                            qhPsActivity.focusRequest = new AudioFocusRequest.Builder(2).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(qhPsActivity.progressRunnable, qhPsActivity.progressHandler).build();
                        }
                        qhPsActivity.audioManager.requestAudioFocus(qhPsActivity.focusRequest);
                    }
                    ((QhPsBinding) qhPsActivity.binding).btnPlay.setText(R.string.ysai_pause);
                    return;
                } else if (((QhPsBinding) qhPsActivity.binding).btnPlay.getText().toString().equals(qhPsActivity.getString(R.string.ysai_pause))) {
                    qhPsActivity.pausePlayback();
                    return;
                } else {
                    // A label matching neither string leaves everything unchanged.
                    return;
                }
            default:
                int i3 = QhPsActivity.REQUEST_TYPE_NONE;
                qhPsActivity.resetPlayback();
                return;
        }
    }
}
