/*
 * Turns Android audio focus changes into updates on the shared FocusManager. When the manager has
 * a player whose focus events are enabled and whose stateCallback is set, it posts a FocusInfo of
 * song, focus state, change state and volume to that controller's playbackStages. Transient losses
 * lower the state without releasing focus, a full loss releases focus through abandonFocus, and a
 * gain restores state 1; unknown codes are only logged.
 */
package playback;

import android.media.AudioManager;
import android.util.Log;

import com.calralix.audio.App;

import kotlin.jvm.internal.Intrinsics;

import app.presence.CameraPresenceSource;

import td.StarrySkyHolder;

import app.audio.player.PlayerController;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FocusManager focusManager;

    public AudioFocusListener(FocusManager focusManager) {
       this.focusManager = focusManager;
    }

    /**
     * The codes follow AudioManager: -3 is a transient loss where ducking is allowed, -2 a
     * transient loss, -1 a permanent loss and 1 a gain.
     */
    @Override
    public final void onAudioFocusChange(int focusState) {
        FocusManager focusManager = this.focusManager;
        if (focusState != -3 && focusState != -2) {
            if (focusState != -1) {
                if (focusState != 1) {
                    String message = "Unknown focus change type: " + focusState;
                    Intrinsics.checkNotNullParameter(message, "msg");
                    App app = StarrySkyHolder.application;
                    Log.i("StarrySky", message);
                    return;
                }
                // A gain sets state 1, which puts volume back to 1.0 if the state changed, and
                // records change state 1 before the post.
                focusManager.setFocusState(1);
                focusManager.focusChangeState = 1;
                ActivePlayerStatus player = (ActivePlayerStatus) focusManager.playerRef;
                if (player == null) {
                    return;
                }
                int state = focusManager.focusState;
                float volume = focusManager.volume;
                if (!player.focusEventsDisabled) {
                    CameraPresenceSource cameraPresenceSource = player.stateCallback;
                    if (cameraPresenceSource != null) {
                        // Passes the literal 1 as playerCommand, matching the focusChangeState set
                        // just above.
                        FocusInfo focusInfo = new FocusInfo(player.songInfo, state, 1, volume);
                        ((PlayerController) cameraPresenceSource.controller).playbackStages.postValue(focusInfo);
                    }
                    return;
                }
            } else {
                // The change state is set before abandonFocus, so the posted FocusInfo carries -1
                // while focusState reads 0 after the release.
                focusManager.focusChangeState = -1;
                focusManager.abandonFocus();
                ActivePlayerStatus player = (ActivePlayerStatus) focusManager.playerRef;
                if (player == null) {
                    return;
                }
                int state = focusManager.focusState;
                int changeState = focusManager.focusChangeState;
                float volume = focusManager.volume;
                if (!player.focusEventsDisabled) {
                    CameraPresenceSource cameraPresenceSource = player.stateCallback;
                    if (cameraPresenceSource != null) {
                        FocusInfo focusInfo = new FocusInfo(player.songInfo, state, changeState, volume);
                        ((PlayerController) cameraPresenceSource.controller).playbackStages.postValue(focusInfo);
                    }
                    return;
                }
            }
        } else {
            // -2 resets the change state to 0 and moves to state 2. -3 only moves to state 3,
            // which drops volume to 0.2, and keeps whatever change state was last stored, for
            // example 1 after an earlier gain.
            if (focusState == -2) {
                focusManager.focusChangeState = 0;
                focusManager.setFocusState(2);
            } else {
                focusManager.setFocusState(3);
            }

            // State, change state and volume are read after the updates above, so the posted
            // FocusInfo reflects the new values.
            ActivePlayerStatus player = (ActivePlayerStatus) focusManager.playerRef;
            if (player != null) {
                int state = focusManager.focusState;
                int changeState = focusManager.focusChangeState;
                float volume = focusManager.volume;
                if (!player.focusEventsDisabled) {
                    CameraPresenceSource cameraPresenceSource = player.stateCallback;
                    if (cameraPresenceSource != null) {
                        FocusInfo focusInfo = new FocusInfo(player.songInfo, state, changeState, volume);
                        ((PlayerController) cameraPresenceSource.controller).playbackStages.postValue(focusInfo);
                    }
                }
            }
        }
    }
}
