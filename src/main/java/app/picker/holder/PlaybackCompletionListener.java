/*
 * When the AudioHolder's player finishes, progress updates posted to the handler are removed, then
 * the player is reset and the stopped state is shown.
 */
package app.picker.holder;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioHolder owner;

    public PlaybackCompletionListener(AudioHolder holder) {
        this.owner = holder;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioHolder holder = this.owner;
        holder.handler.removeCallbacks(holder.progressRunnable);
        holder.resetPlayer();
        holder.showStoppedState(true);
    }
}
