package app.presence;

import com.lzx.starrysky.SongInfo;

import app.audio.player.PlayerController;
import playback.ActivePlayerStatus;
import playback.PlayerStatus;
import xd.PlaybackStage;

/**
 * The playback manager the player reports to: controller is the PlayerController told each stage,
 * playlist the queue's position keeper (an androidx.appcompat.app.f_2 of kind 0), currentSong the
 * song last reported, manual set while a user action moves between songs, stopped after a stop.
 */
public final class CameraPresenceSource {
    private static final String[] STAGES = {"", "IDLE", "BUFFERING", "PLAYING", "PAUSE", "", "ERROR"};

    public final Object controller;
    public final Object playlist;
    public final ActivePlayerStatus player = new ActivePlayerStatus();
    public Object currentSong;
    public boolean manual;
    public boolean stopped;

    public CameraPresenceSource(PlayerController controller, androidx.appcompat.app.f_2 playlist) {
        this.controller = controller;
        this.playlist = playlist;
        player.stateCallback = this;
    }

    public PlayerStatus getPlayer() {
        return player;
    }

    public PlayerStatus getPlayerStatus() {
        return player;
    }

    /** Tells the controller the song's stage (state 1 idle, 2 buffering, 3 playing or paused, 4 ended, 6 error). */
    public void notifyState(SongInfo song, int state) {
        String stage = state == 3 && player.isPaused() ? "PAUSE" : state >= 0 && state < STAGES.length ? STAGES[state] : "";
        if (!stage.isEmpty()) {
            ((PlayerController) controller).onPlaybackStageChange(new PlaybackStage(stage));
        }
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long position, boolean keepState) {
        player.seekTo(position);
    }

    public void replay() {
        SongInfo song = player.songInfo;
        if (song != null) {
            player.mediaId = "";
            player.play(song);
        }
    }

    public void skipToNext() {
        move(1);
    }

    public void skipToPrevious() {
        move(-1);
    }

    /** Plays the queue again from its first song. */
    public void restartQueue() {
        androidx.appcompat.app.f_2 queue = (androidx.appcompat.app.f_2) playlist;
        queue.d = 0;
        playCurrent(queue);
    }

    private void move(int step) {
        androidx.appcompat.app.f_2 queue = (androidx.appcompat.app.f_2) playlist;
        int size = ((o3.PlayQueue) queue.c).getSongs().size();
        if (size == 0) {
            return;
        }
        queue.d = ((queue.d + step) % size + size) % size;
        playCurrent(queue);
    }

    private void playCurrent(androidx.appcompat.app.f_2 queue) {
        SongInfo song = queue.m(true);
        if (song != null) {
            player.play(song);
        }
    }
}
