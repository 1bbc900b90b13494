/*
 * Holds white-noise playback state for the UI as LiveData and keeps the chosen track in shared
 * preferences as JSON under one key. restoreCurrentMusic reloads that track and requests the music
 * list. setCurrentMusic writes the track back before publishing it. The nested worker posts an
 * action to the main thread when WorkManager runs it.
 */
package com.calralix.audio.viewmodel;

import app.task.ActionDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import action.MainThreadAction;
import app.dispatch.CallTransMsgBinding;
import api.AppContext;

import com.calralix.audio.data.response.MusicData;

import app.util3.GsonHolder;
import android.text.TextUtils;
import androidx.work.ListenableWorker.Result;

import java.util.List;

public class WhiteNoiseViewModel extends ViewModel {

    public static final MutableLiveData instance = new MutableLiveData();

    /** 当前选中的音乐 */
    public final MutableLiveData currentMusic =
            new MutableLiveData();

    public final MutableLiveData playState =
            new MutableLiveData();

    public final MutableLiveData loadState =
            new MutableLiveData();

    public List musicList;

    // --- 业务方法 ---

    public final void restoreCurrentMusic() {
        String json =
                ((SharedPreferences) CallTransMsgBinding.getInstance().preferences)
                        .getString("current_white_noise", "");
        // An empty string, the default when nothing was saved, leaves currentMusic untouched.
        // postValue lets this run off the main thread.
        if (!TextUtils.isEmpty(json)) {
            MusicData music = (MusicData) GsonHolder.gson.fromJson(json, MusicData.class);
            currentMusic.postValue(music);
        }
        // The list request is sent whether or not a saved track was found, and its result goes to
        // a dispatcher holding this view model.
        AppContext.getInstance()
                .getApi().getMusicList()
                .enqueue(new ActionDispatcher(13, this));
    }

    public final void setCurrentMusic(MusicData musicData) {
        // The track is stored before observers hear of it. setValue must be called on the main
        // thread.
        CallTransMsgBinding.getInstance()
                .putString("current_white_noise", GsonHolder.gson.toJson(musicData));
        currentMusic.setValue(musicData);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return false;
    }

    public static class StopMusicWorker extends Worker {
        public StopMusicWorker(
                Context context, WorkerParameters parameters) {
            super(context, parameters);
        }

        @Override
        public final Result doWork() {
            // doWork runs on a background thread, so the action is handed to the main looper.
            // Success is returned at once, without waiting for the action to run.
            new Handler(Looper.getMainLooper())
                    .post(new MainThreadAction(2));
            return Result.success();
        }
    }
}
