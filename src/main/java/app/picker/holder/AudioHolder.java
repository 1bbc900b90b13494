package app.picker.holder;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calralix.audio.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import app.ui.listeners.ActivityTaskRunnable;

/**
 * An audio file's preview page: name, total and played time, a seek bar, play/pause and 3 s back
 * and forward buttons. The played time and bar follow the player through ActivityTaskRunnable kind
 * 7 on this page.
 */
public final class AudioHolder extends BasePreviewHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityTaskRunnable progressRunnable = new ActivityTaskRunnable(7, this);
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean paused;
    public ImageView playButton;
    public ImageView backButton;
    public ImageView fastButton;
    public TextView nameView;
    public TextView totalView;
    public TextView timeView;
    public SeekBar progressBar;

    public AudioHolder(View view) {
        super(view);
    }

    /** Plays path from the bar's position; the end of the file resets the page. */
    public static void startPlayback(AudioHolder holder, String path) throws Exception {
        MediaPlayer player = holder.mediaPlayer;
        player.reset();
        if (PictureMimeType.isContent(path)) {
            player.setDataSource(holder.itemView.getContext(), Uri.parse(path));
        } else {
            player.setDataSource(path);
        }
        player.setOnCompletionListener(new PlaybackCompletionListener(holder));
        player.prepare();
        player.seekTo(holder.progressBar.getProgress());
        player.start();
        holder.paused = false;
        holder.handler.post(holder.progressRunnable);
        holder.showPlayingState(true);
        holder.playButton.setImageResource(R.drawable.ps_ic_audio_stop);
    }

    @Override
    public void initView() {
        nameView = itemView.findViewById(R.id.tv_audio_name);
        totalView = itemView.findViewById(R.id.tv_total_duration);
        timeView = itemView.findViewById(R.id.tv_current_time);
        progressBar = itemView.findViewById(R.id.music_seek_bar);
        playButton = itemView.findViewById(R.id.iv_play_video);
        backButton = itemView.findViewById(R.id.iv_play_back);
        fastButton = itemView.findViewById(R.id.iv_play_fast);
    }

    @Override
    public void setupListeners() {
        playButton.setOnClickListener(new PlayClickListener(this, media, media.getAvailablePath()));
        backButton.setOnClickListener(new AudioControlClickListener(this, 0));
        fastButton.setOnClickListener(new AudioControlClickListener(this, 1));
        itemView.setOnClickListener(new AudioControlClickListener(this, 2));
        itemView.setOnLongClickListener(new AudioLongClickListener(this, media, 0));
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag moves the played time, and the player too while it plays.
                if (fromUser) {
                    timeView.setText(DateUtils.formatDurationTime(progress));
                    if (isPlayable()) {
                        mediaPlayer.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void loadMedia(LocalMedia localMedia) {
        nameView.setText(localMedia.getFileName());
        totalView.setText(DateUtils.formatDurationTime(localMedia.getDuration()));
        progressBar.setMax((int) localMedia.getDuration());
        showStoppedState(true);
    }

    @Override
    public boolean isPlayable() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** The player back to idle, ready for the next start. */
    public void resetPlayer() {
        paused = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /** The play icon, back and forward off; reset also returns the bar and time to the start. */
    public void showStoppedState(boolean reset) {
        playButton.setImageResource(R.drawable.ps_ic_audio_play);
        backButton.setEnabled(false);
        fastButton.setEnabled(false);
        if (reset) {
            progressBar.setProgress(0);
            timeView.setText(DateUtils.formatDurationTime(0));
        }
    }

    /** Back and forward on while playing; enabled is what they are set to. */
    public void showPlayingState(boolean enabled) {
        backButton.setEnabled(enabled);
        fastButton.setEnabled(enabled);
    }

    /** Frees the player; a fresh one waits in case the page is bound again. */
    @Override
    public void onRelease() {
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
    }
}
