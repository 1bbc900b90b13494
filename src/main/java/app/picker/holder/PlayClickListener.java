/*
 * Play button handler for an AudioHolder. It drops fast repeated clicks and tells the holder's
 * listener the file name. It then picks one of three states. A playing player is paused, shown as
 * stopped, and its progress updates are removed. A paused player resumes from the progress bar
 * position, restarts progress updates and shows the stop icon. Otherwise playback starts fresh
 * from the stored path. Any exception is printed and ends the click.
 */
package app.picker.holder;

import com.luck.picture.lib.utils.DoubleUtils;
import android.os.Handler;
import android.view.View;

import app.ui.listeners.ActivityTaskRunnable;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;

public final class PlayClickListener implements View.OnClickListener {
    public final LocalMedia media;
    public final AudioHolder owner;
    public final String path;

    public PlayClickListener(AudioHolder holder, LocalMedia localMedia, String str) {
        this.owner = holder;
        this.media = localMedia;
        this.path = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioHolder holderVar = this.owner;
        ActivityTaskRunnable activityTaskRunnable = holderVar.progressRunnable;
        Handler handler = holderVar.handler;
        try {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            holderVar.listener.onMediaSelected(this.media.getFileName());
            if (holderVar.isPlayable()) {
                holderVar.mediaPlayer.pause();
                holderVar.paused = true;
                holderVar.showStoppedState(false);
                handler.removeCallbacks(activityTaskRunnable);
            } else if (holderVar.paused) {
                holderVar.mediaPlayer.seekTo(holderVar.progressBar.getProgress());
                holderVar.mediaPlayer.start();
                handler.post(activityTaskRunnable);
                handler.post(activityTaskRunnable);
                holderVar.showPlayingState(true);
                holderVar.playButton.setImageResource(R.drawable.ps_ic_audio_stop);
            } else {
                AudioHolder.startPlayback(holderVar, this.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
