/*
 * Runs playback: it keeps the song queue, hands play commands to a CameraPresenceSource built over
 * a p2.a_2 source, and turns each reported playback stage into timer, sound-effect and view-model
 * updates. A stage comes in through dispatch or onPlaybackStageChange. IDLE, ERROR and PAUSE clear
 * the playing flag. PLAYING rebuilds the shared SoundEffectSettings held in td.d_2.m when the
 * player's audio session changed. Every stage is then published to stageListeners and through each
 * registered view-model entry. Songs go straight into the queue's id map, while removal is handed
 * to the p2.a_2 source.
 */
package app.audio.player;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.util2.q_2;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.calralix.audio.viewmodel.WhiteNoiseViewModel;

import g6.b1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.core2.u7_2;
import app.core2.z6_2;

/**
 * Keeps the playlist and the playback stage, and sets up the sound effects when playback starts.
 */
public final class PlayerController {

    public final MutableLiveData playbackStages;

    /**
     * Gets every stage passed to onPlaybackStageChange through setValue, so that method has to run
     * on the main thread.
     */
    public final MutableLiveData stageListeners;

    /**
     * addViewModel uses only the key "WhiteNoiseViewModel", so through it this map holds at most
     * one entry.
     */
    public final HashMap viewModels;

    public final HashMap stageMap;

    public final o3.PlayQueue playlist;

    public final ArrayList interceptors;

    public final p2.a_2 presenceSource;

    public final TimerTaskManager timerManager;

    /** The playback manager that plays, pauses, seeks and moves through the queue. */
    public final app.presence.CameraPresenceSource player;

    /**
     * Cleared on the IDLE, ERROR and PAUSE stages.
     */
    public boolean playing;

    /**
     * The playlist is an o3.PlayQueue holding a LinkedHashMap keyed by song id plus an ArrayList. Both
     * presenceSource and the timer callback hold this controller.
     */
    public PlayerController(List appInterceptors, de.b_2 config) {
        super();
        this.playbackStages = new MutableLiveData();
        this.stageListeners = new MutableLiveData();
        this.viewModels = new HashMap();
        this.stageMap = new HashMap();
        o3.PlayQueue queue = new o3.PlayQueue(3, false);
        queue.songsById = new LinkedHashMap();
        queue.songs = new ArrayList();
        this.playlist = queue;
        this.interceptors = new ArrayList();
        // presenceSource is built before player because player is given its c field, cast to f_2.
        this.presenceSource = new p2.a_2(this.playlist, appInterceptors, this, config);
        this.player = new app.presence.CameraPresenceSource(this, (androidx.appcompat.app.f_2) this.presenceSource.c);
        this.timerManager = new TimerTaskManager();
        this.timerManager.c = new he.l_2(28, this);
    }

    /**
     * Only the first view model registered is kept; later calls are ignored, even with a different
     * view model.
     */
    public final void addViewModel(fg.x_2 viewModel) {

        if (!(this.viewModels.containsKey("WhiteNoiseViewModel"))) {
            this.viewModels.put("WhiteNoiseViewModel", viewModel);
        }

    }

    /**
     * A song whose id is already in the playlist is skipped, so the first entry stays and
     * queue.rebuildSongs() runs only on insert.
     */
    public final void addSong(SongInfo song) {

        o3.PlayQueue queue = this.playlist;

        String songId = song.getSongId();

        if (!((LinkedHashMap) queue.songsById).containsKey(songId)) {
            ((LinkedHashMap) queue.songsById).put(song.getSongId(), song);
            queue.rebuildSongs();
        }

    }

    /**
     * Returns ee.b_2.a of the active player's R() value when ee.b_2.a of it is above 0. When it is
     * not, or there is no active player, the result is ee.b_2.a of 0. When presenceSource.j()
     * returns null, it is ee.b_2.a of null.
     */
    public final long getDuration() {
        Long duration;
        be.f_2 data = this.presenceSource.j();
        if (data != null) {
            be.b_2 status = (be.b_2) data;
            b1_2 activePlayer = status.b;
            long positiveDuration = 0L;
            if (ee.b_2.a(activePlayer != null ? Long.valueOf(activePlayer.R()) : null) > 0L) {
                activePlayer = status.b;
                positiveDuration = ee.b_2.a(activePlayer != null ? Long.valueOf(activePlayer.R()) : null);
            }
            duration = positiveDuration;
        } else {
            duration = null;
        }

        return ee.b_2.a(duration);
    }

    public final void onPlaybackStageChange(xd.PlaybackStage state) {
        label87:
        {

            // Each case compares the stage's String hash and then checks equals on the name. Any
            // other stage, such as SWITCH, skips the timer and effect work and goes straight to
            // the listener updates.
            switch (state.stage.hashCode()) {
                case 2242516:
                    if (state.stage.equals("IDLE")) {
                        if (this.timerManager != null) {
                            this.timerManager.c();
                        }

                        this.playing = false;
                    }
                    break label87;
                case 66247144:
                    if (state.stage.equals("ERROR")) {
                        if (this.timerManager != null) {
                            this.timerManager.c();
                        }

                        this.playing = false;
                    }
                    break label87;
                case 75902422:
                    if (state.stage.equals("PAUSE")) {
                        if (this.timerManager != null) {
                            this.timerManager.c();
                        }

                        this.playing = false;
                    }
                    break label87;
                case 224418830:
                    // PLAYING restarts the timer. When the effectSwitch preference is on, it also rebuilds
                    // the effects for the player's audio session.
                    if (state.stage.equals("PLAYING")) {
                        if (this.timerManager != null) {
                            TimerTaskManager.b(this.timerManager);
                        }

                        ee.PlayerSettings preferences = ee.PlayerSettings.INSTANCE;
                        if ((Boolean) ee.PlayerSettings.effectSwitch.switchValue(preferences, ee.PlayerSettings.properties[2])) {

                            // The settings object is read from the static td.d_2.m, so the
                            // ControlStatusListener callbacks and this method work on the same
                            // instance.
                            SoundEffectSettings equalizer = td.d_2.m;

                            be.f_2 playback = this.presenceSource.j();

                            // Without playback data this gives null, and without an active player
                            // it gives 0; both cases end as session 0 below.
                            Integer sessionId;
                            if (playback != null) {
                                b1_2 activePlayer = ((be.b_2) playback).b;
                                sessionId = activePlayer != null ? activePlayer.x : 0;
                            } else {
                                sessionId = null;
                            }

                            int audioSessionId;
                            if (sessionId != null) {
                                audioSessionId = sessionId;
                            } else {
                                audioSessionId = 0;
                            }

                            // Session 0 forces sessionId to -1, so the comparison below is true
                            // and the old effects are released even though no new ones are made.
                            if (audioSessionId == 0) {
                                equalizer.sessionId = -1;
                            }

                            // Effects are rebuilt only when the session changed. A stored 42 with
                            // a player session of 42 leaves the current effects running, while 43
                            // releases them and builds new ones on 43.
                            if (equalizer.sessionId != audioSessionId) {
                                if (equalizer.equalizer != null) {
                                    ((Equalizer) equalizer.equalizer).release();
                                }

                                if (equalizer.bassBoost != null) {
                                    ((BassBoost) equalizer.bassBoost).release();
                                }

                                if (equalizer.virtualizer != null) {
                                    ((Virtualizer) equalizer.virtualizer).release();
                                }

                                // This reset runs before any rebuild, so for session 0 the object
                                // ends with no effects, disabled, with sessionId -1.
                                equalizer.equalizer = null;
                                equalizer.bassBoost = null;
                                equalizer.virtualizer = null;
                                equalizer.enabled = false;
                                equalizer.sessionId = -1;

                                String message = (new StringBuilder()).append("audioSessionId = ").append(audioSessionId).toString();

                                Log.i("StarrySky", message);
                                if (audioSessionId != 0) {
                                    equalizer.sessionId = audioSessionId;
                                    // Each effect is created with priority 1 on the new session.
                                    equalizer.equalizer = new Equalizer(1, audioSessionId);
                                    equalizer.bassBoost = new BassBoost(1, audioSessionId);
                                    equalizer.virtualizer = new Virtualizer(1, audioSessionId);
                                    // Saved property strings from equalizerSetting to
                                    // virtualizerSetting are restored only when the
                                    // effectConfigSave preference is set.
                                    if ((Boolean) ee.PlayerSettings.effectConfigSave.switchValue(preferences, ee.PlayerSettings.properties[3])) {
                                        if (equalizer.equalizer != null) {
                                            z6_2.b((Equalizer) equalizer.equalizer, (String) ee.PlayerSettings.equalizerSetting.textValue(preferences, ee.PlayerSettings.properties[4]));
                                        }

                                        if (equalizer.bassBoost != null) {
                                            z6_2.a((BassBoost) equalizer.bassBoost, (String) ee.PlayerSettings.bassBoostSetting.textValue(preferences, ee.PlayerSettings.properties[5]));
                                        }

                                        if (equalizer.virtualizer != null) {
                                            z6_2.c((Virtualizer) equalizer.virtualizer, (String) ee.PlayerSettings.virtualizerSetting.textValue(preferences, ee.PlayerSettings.properties[6]));
                                        }
                                    }

                                    // Listeners are attached before the effects are enabled. After
                                    // this point a control change calls applySettings with the
                                    // matching index.
                                    if (equalizer.equalizer != null) {
                                        ((Equalizer) equalizer.equalizer).setControlStatusListener(new ControlStatusListener(equalizer, 0));
                                    }

                                    if (equalizer.bassBoost != null) {
                                        ((BassBoost) equalizer.bassBoost).setControlStatusListener(new ControlStatusListener(equalizer, 1));
                                    }

                                    if (equalizer.virtualizer != null) {
                                        ((Virtualizer) equalizer.virtualizer).setControlStatusListener(new ControlStatusListener(equalizer, 2));
                                    }

                                    if (equalizer.equalizer != null) {
                                        ((Equalizer) equalizer.equalizer).setEnabled(true);
                                    }

                                    if (equalizer.bassBoost != null) {
                                        ((BassBoost) equalizer.bassBoost).setEnabled(true);
                                    }

                                    if (equalizer.virtualizer != null) {
                                        ((Virtualizer) equalizer.virtualizer).setEnabled(true);
                                    }

                                    // Set last: applySettings returns early while enabled is
                                    // false, so callbacks that arrive before this line do nothing.
                                    equalizer.enabled = true;
                                }
                            }
                        }
                    }
                    break label87;
                default:
            }

        }

        // Runs for every stage, matched in the switch or not.
        this.stageListeners.setValue(state);
        Iterator iterator = this.viewModels.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            // Whatever its a value, each registered entry logs the stage and posts to
            // WhiteNoiseViewModel.instance, true only for PLAYING. postValue may be called from
            // any thread.
            switch (((fg.x_2) entry.getValue()).a) {
                case 0:
                    u7_2.c("WhiteNoiseViewModel", (new StringBuilder()).append("playbackStage = ").append(state.stage).toString());

                    WhiteNoiseViewModel.instance.postValue("PLAYING".equals(state.stage));
                    break;
                case 1:
                    u7_2.c("WhiteNoiseViewModel", (new StringBuilder()).append("playbackStage = ").append(state.stage).toString());

                    WhiteNoiseViewModel.instance.postValue("PLAYING".equals(state.stage));
                    break;
                default:
                    u7_2.c("WhiteNoiseViewModel", (new StringBuilder()).append("playbackStage = ").append(state.stage).toString());

                    WhiteNoiseViewModel.instance.postValue("PLAYING".equals(state.stage));
            }
        }

    }

    /** A stage the playback listener reports (SWITCH when the song changes). */
    public final void dispatch(app.player.PlayState state) {
        onPlaybackStageChange(new xd.PlaybackStage(state.state));
    }

    public final void removeSong(String songId) {

        // Null ids, and ids not in the queue, return without any change.
        if (songId != null) {
            o3.PlayQueue queue = this.playlist;

            LinkedHashMap songs = (LinkedHashMap) queue.songsById;

            if (songs.containsKey(songId)) {

                SongInfo bean = null;
                // An empty id that is in the map leaves bean null, so nothing is removed for it.
                if (songId.length() != 0) {
                    bean = (SongInfo) songs.get(songId);
                }

                if (bean != null) {
                    p2.a_2 source = this.presenceSource;
                    // The list is passed to q_2.n with this.interceptors and then with source.f.
                    // It then replaces the contents of the callback's list a before source.d(bean)
                    // runs.
                    ArrayList list = new ArrayList();
                    q_2.n(this.interceptors, list);
                    q_2.n((List) source.f, list);
                    u3.c_2 callback = (u3.c_2) source.b;
                    ArrayList activeInterceptors = callback.a;
                    activeInterceptors.clear();
                    activeInterceptors.addAll(list);
                    source.d(bean);
                    // Cleared only after source.d runs, once its contents have gone into the
                    // callback list.
                    this.interceptors.clear();
                }

            }
        }
    }

    /**
     * Saves repeat mode 200 with looping on, as JSON, in the repeatMode preference. It then calls s with
     * the current song id when there is one.
     */
    public final void setLoopMode() {

        // A JSON or preference failure is only printed; the current-song step below still runs.
        try {
            JSONObject json = new JSONObject();
            json.put("repeatMode", 200);
            json.put("isLoop", true);
            ee.PlayerSettings preferences = ee.PlayerSettings.INSTANCE;
            ee.PlayerSettings.repeatMode.setValue(preferences, ee.PlayerSettings.properties[1], json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        p2.a_2 source = this.presenceSource;

        // The same source.c object that the constructor passed to player.
        androidx.appcompat.app.f_2 controller = (androidx.appcompat.app.f_2) source.c;
        be.f_2 audioData = source.j();
        SongInfo songInfo = null;

        if (audioData != null) {
            songInfo = ((be.b_2) audioData).f;
        }

        if (songInfo != null) {
            controller.s(songInfo.getSongId());
        }

    }
}
