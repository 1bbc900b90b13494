/*
 * Receives player events for one ActivePlayerStatus and forwards them to its stateCallback. Errors
 * mark the player as failed, snapshot progress for type-0 errors and report state 6. State changes
 * are mapped to a state code, and a song switch is detected by song id. When the code is 1 outside
 * manual mode, the configured repeat mode decides whether to replay, restart the queue, skip to
 * the next song or only clear mediaId. Playback state 3 clears the progress snapshot and state 1
 * clears mediaId, both after the callback has been notified.
 */
package playback;

import com.lzx.starrysky.SongInfo;

import g6.PlayerEngine;
import g6.PlayerEventListener;
import g6.RecognizingListener;

import java.io.IOException;
import java.util.ArrayList;

import app.dispatch.SongList;

import kotlin.jvm.internal.Intrinsics;

import app.presence.CameraPresenceSource;

import app.audio.player.PlayerController;
import app.audio.player.RepeatMode;

import app.player.PlayState;

import app.core2.PlayerConfig;

public final class PlaybackListener implements PlayerEventListener {
    public final ActivePlayerStatus player;

    public PlaybackListener(ActivePlayerStatus player) {
        this.player = player;
    }

    /**
     * The expected cause depends on the error type: 0 expects an IOException, 1 an Exception and 2
     * a RuntimeException, so a cause of another class throws ClassCastException here. Any other
     * type falls back to "Unknown: " plus the error.
     */
    @Override
    public final void onPlayerError(RecognizingListener recognizingListener) {
        Intrinsics.checkNotNullParameter(recognizingListener, "error");
        Throwable cause = recognizingListener.cause;
        recognizingListener.printStackTrace();
        ActivePlayerStatus player = this.player;
        player.isError = true;
        int type = recognizingListener.type;
        String message = type != 0 ? type != 1 ? type != 2 ? "Unknown: " + recognizingListener : ((RuntimeException) cause).getMessage() : ((Exception) cause).getMessage() : ((IOException) cause).getMessage();
        // Type-0 errors record where playback stood: position is copied to lastPosition and the
        // engine's current position is stored as snapshotPosition, until playback state 3 clears
        // them.
        if (type == 0) {
            ProgressInfo progressInfo = player.progress;
            progressInfo.hasError = true;
            progressInfo.lastPosition = progressInfo.position;
            progressInfo.snapshotPosition = player.currentPosition();
        }
        CameraPresenceSource cameraPresenceSource = player.stateCallback;
        if (cameraPresenceSource != null) {
            SongInfo songInfo = player.songInfo;
            Intrinsics.checkNotNullParameter("ExoPlayer error " + message, "error");
            cameraPresenceSource.notifyState(songInfo, 6);
        }
    }

    /**
     * Maps playbackState to a state code: 1 gives 6 after an error and 1 otherwise, 2 gives 2, 3
     * gives 3 while the engine is playing and 4 when it is not playing or is null, and any other
     * value gives 1.
     */
    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        ActivePlayerStatus player = this.player;
        int state;
        if (playbackState != 1) {
            state = 2;
            if (playbackState != 2) {
                if (playbackState == 3) {
                    PlayerEngine exoPlayer = player.exoPlayer;
                    if (exoPlayer != null && exoPlayer.isPlaying()) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                } else {
                    state = 1;
                }
            }
        } else if (player.isError) {
            state = 6;
        } else {
            state = 1;
        }

        // After an error nothing is sent from here, since onPlayerError has already reported state
        // 6.
        if (!player.isError) {
            CameraPresenceSource cameraPresenceSource = player.stateCallback;
            if (cameraPresenceSource != null) {
                SongInfo songInfo = player.songInfo;
                SongInfo lastSongInfo = (SongInfo) cameraPresenceSource.currentSong;
                // Song ids are compared null-safely. On a change outside manual mode, SWITCH is
                // dispatched only if a previous song existed, so the very first song only sets
                // currentSong.
                if (!Intrinsics.areEqual(lastSongInfo != null ? lastSongInfo.getSongId() : null, songInfo != null ? songInfo.getSongId() : null) && !cameraPresenceSource.manual) {
                    PlayState playState = new PlayState();
                    playState.state = "SWITCH";
                    if ((SongInfo) cameraPresenceSource.currentSong != null) {
                        ((PlayerController) cameraPresenceSource.controller).dispatch(playState);
                    }
                    cameraPresenceSource.currentSong = songInfo;
                }
                cameraPresenceSource.notifyState(songInfo, state);
                // Repeat handling runs only for code 1 and never in manual mode; repeat modes
                // other than 100, 200, 300 and 400 do nothing.
                if (state == 1 && !cameraPresenceSource.manual) {
                    androidx.appcompat.app.f_2 playlist = (androidx.appcompat.app.f_2) cameraPresenceSource.playlist;
                    RepeatMode repeatModeB = PlayerConfig.getRepeatMode();
                    boolean loopOpen = repeatModeB.isLoop;
                    int repeatMode = repeatModeB.repeatMode;
                    // Mode 100: with loop on, clear mediaId and replay; with loop off, replay when
                    // playlist.k() is false and otherwise only clear mediaId.
                    if (repeatMode != 100) {
                        if (repeatMode != 200) {
                            if (repeatMode != 300) {
                                // Mode 400: with loop on, clear mediaId and skip to the next song.
                                // With loop off, skip unless playlist.m(true) has the same id as
                                // the list's first song, in which case only mediaId is cleared.
                                if (repeatMode == 400) {
                                    if (loopOpen) {
                                        PlayerStatus playerStatusB = cameraPresenceSource.getPlayer();
                                        if (playerStatusB != null) {
                                            ((ActivePlayerStatus) playerStatusB).mediaId = "";
                                        }
                                        cameraPresenceSource.skipToNext();
                                    } else {
                                        ArrayList arrayListY = ((SongList) playlist.c).getSongs();
                                        SongInfo songInfo4 = (SongInfo) (arrayListY.size() > 0 ? arrayListY.get(0) : null);
                                        SongInfo currentSong = playlist.m(true);
                                        if (!Intrinsics.areEqual(currentSong != null ? currentSong.getSongId() : null, songInfo4 != null ? songInfo4.getSongId() : null)) {
                                            cameraPresenceSource.skipToNext();
                                        } else {
                                            PlayerStatus playerStatusB2 = cameraPresenceSource.getPlayer();
                                            if (playerStatusB2 != null) {
                                                ((ActivePlayerStatus) playerStatusB2).mediaId = "";
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Mode 300 always clears mediaId and replays, whatever the loop
                                // flag.
                                PlayerStatus playerStatusB3 = cameraPresenceSource.getPlayer();
                                if (playerStatusB3 != null) {
                                    ((ActivePlayerStatus) playerStatusB3).mediaId = "";
                                }
                                cameraPresenceSource.replay();
                            }
                        } else {
                            // Mode 200 always clears mediaId and restarts the queue only when loop
                            // is on.
                            PlayerStatus playerStatusB4 = cameraPresenceSource.getPlayer();
                            if (playerStatusB4 != null) {
                                ((ActivePlayerStatus) playerStatusB4).mediaId = "";
                            }
                            if (loopOpen) {
                                cameraPresenceSource.restartQueue();
                            }
                        }
                    } else if (loopOpen) {
                        PlayerStatus playerStatusB5 = cameraPresenceSource.getPlayer();
                        if (playerStatusB5 != null) {
                            ((ActivePlayerStatus) playerStatusB5).mediaId = "";
                        }
                        cameraPresenceSource.replay();
                    } else if (!playlist.k()) {
                        cameraPresenceSource.replay();
                    } else {
                        PlayerStatus playerStatusB6 = cameraPresenceSource.getPlayer();
                        if (playerStatusB6 != null) {
                            ((ActivePlayerStatus) playerStatusB6).mediaId = "";
                        }
                    }
                }
            }
        }

        // Runs regardless of isError, so reaching state 3 wipes any error snapshot and resets all
        // positions to 0.
        if (playbackState == 3) {
            ProgressInfo progressInfo = player.progress;
            progressInfo.hasError = false;
            progressInfo.position = 0L;
            progressInfo.lastPosition = 0L;
            progressInfo.snapshotPosition = 0L;
        }

        // State 1 always clears mediaId, even when the error branch skipped the notification
        // above.
        if (playbackState == 1) {
            player.mediaId = "";
        }
    }
}
