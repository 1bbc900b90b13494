package playback;

import com.lzx.starrysky.SongInfo;

import app.presence.CameraPresenceSource;
import g6.PlayerEngine;

/**
 * The player of one song at a time on a PlayerEngine, its events turned into states by a
 * PlaybackListener and reported to stateCallback. mediaId is the id of the song loaded ("" none).
 */
public final class ActivePlayerStatus implements PlayerStatus {
    public final ProgressInfo progress = new ProgressInfo();
    public CameraPresenceSource stateCallback;
    public PlayerEngine exoPlayer;
    public SongInfo songInfo;
    public String mediaId = "";
    public boolean isError;
    public boolean focusEventsDisabled;
    private boolean paused;

    /** Plays the song from its start, or resumes it when it is the one loaded and paused. */
    public void play(SongInfo song) {
        if (paused && song.getSongId().equals(mediaId)) {
            resume();
            return;
        }
        if (exoPlayer == null) {
            exoPlayer = new PlayerEngine();
            exoPlayer.listener = new PlaybackListener(this);
        }
        songInfo = song;
        mediaId = song.getSongId();
        isError = false;
        paused = false;
        exoPlayer.prepare(song.getSongUrl());
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.player.pause();
            paused = true;
            exoPlayer.notifyState(3);
        }
    }

    public void resume() {
        if (exoPlayer != null && paused) {
            exoPlayer.player.start();
            paused = false;
            exoPlayer.notifyState(3);
        }
    }

    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.player.stop();
            paused = false;
            exoPlayer.notifyState(1);
        }
    }

    public void seekTo(long position) {
        if (exoPlayer != null) {
            exoPlayer.player.seekTo((int) position);
        }
    }

    /** The position in ms, 0 with nothing loaded. */
    public long currentPosition() {
        return exoPlayer == null ? 0L : exoPlayer.player.getCurrentPosition();
    }
}
