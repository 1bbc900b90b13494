package app.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calralix.audio.ui.WhiteNoiseControlActivity;

import java.util.Locale;

import app.core2.WhiteNoisePlayer;
import app.devicelist.binding.ActivityWhiteNoiseBinding;
import playback.ActivePlayerStatus;

/**
 * The white-noise control screen's observers by kind: 0 the earbuds' connection (the screen
 * closes when they disconnect), 1 the player's stage (the play button shows playing), 2 the
 * player's ticks (the progress bar follows the track), 3 the sleep timer's seconds left (shown as
 * mm:ss, hidden when none are left; the timer row stays to set it again).
 */
public final class WhiteNoiseObserver implements Observer {
    public final WhiteNoiseControlActivity activity;
    public final int kind;

    public WhiteNoiseObserver(WhiteNoiseControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ActivityWhiteNoiseBinding binding = (ActivityWhiteNoiseBinding) activity.binding;
        switch (kind) {
            case 0:
                if (Boolean.FALSE.equals(value)) {
                    activity.finish();
                }
                return;
            case 1:
                binding.imgPlayPause.setSelected(value instanceof xd.PlaybackStage && "PLAYING".equals(((xd.PlaybackStage) value).stage));
                return;
            case 2: {
                ActivePlayerStatus player = WhiteNoisePlayer.controller().player.player;
                long duration = player.exoPlayer == null ? 0L : player.exoPlayer.player.getDuration();
                if (duration > 0L) {
                    binding.sbProcess.setProgress((int) (player.currentPosition() * 100L / duration));
                }
                return;
            }
            default: {
                long seconds = value == null ? 0L : ((Number) value).longValue();
                if (seconds <= 0L) {
                    binding.tvStoptime.setVisibility(View.GONE);
                    return;
                }
                binding.tvStoptime.setVisibility(View.VISIBLE);
                binding.tvStoptime.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            }
        }
    }
}
