/*
 * Routes each white-noise control tap to the shared player from WhiteNoisePlayer.controller(),
 * which is looked up on every tap, even for back. The play and pause button uses the controller's
 * last stage value to choose between pausing and playing, while the skip buttons go straight to
 * the player.
 */
package app.ui.listener;

import android.view.View;

import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.ui.WhiteNoiseControlActivity;

import app.audio.player.PlayerController;
import app.core2.WhiteNoisePlayer;
import app.device.DeviceObserver;
import app.presence.CameraPresenceSource;
import app.ui.listeners.MultiCallback2;

/**
 * The white-noise control screen's taps by kind: 0 back, 1 play or pause, 2 the sleep timer's
 * time picker, 3 the previous track, 4 the next track.
 */
public final class WhiteNoiseClickListener implements View.OnClickListener {
    public final WhiteNoiseControlActivity activity;
    public final int kind;

    public WhiteNoiseClickListener(WhiteNoiseControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlayerController controller = WhiteNoisePlayer.controller();
        CameraPresenceSource player = controller.player;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                xd.PlaybackStage stage = (xd.PlaybackStage) controller.stageListeners.getValue();
                // Only the stage text PLAYING counts as playing; a null stage or any other stage
                // starts playback instead of pausing.
                if (stage != null && "PLAYING".equals(stage.stage)) {
                    player.pause();
                    return;
                }
                // Resumes the loaded track, else plays the screen's current one.
                MusicData music = (MusicData) activity.viewModel.currentMusic.getValue();
                // With no current track in the view model the tap does nothing.
                if (music != null) {
                    player.player.play(DeviceObserver.songOf(music));
                }
                return;
            }
            case 2:
                // The callback is set before show, so the picked time reaches the screen through
                // MultiCallback2 kind 4.
                activity.timerState.timeCallback = new MultiCallback2(4, activity);
                activity.timerState.show(activity.getSupportFragmentManager(), "WhiteNoiseTimer");
                return;
            case 3:
                player.skipToPrevious();
                return;
            default:
                // Kind 4 and any other value skip to the next track.
                player.skipToNext();
        }
    }
}
