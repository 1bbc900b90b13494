package com.selviro.ai.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.data.MultimodalChatListItem;
import com.selviro.ai.data.MultimodalChatState;

import java.util.ArrayList;
import java.util.List;

import model.ModelState;

/**
 * Background service of the multimodal (voice and camera) AI chat. The chat screen observes its
 * static history, state and configuration-error data, which outlive the service. A chat needs the
 * multimodal configuration the host app hands to FeatureAi, which keeps none; without it the state
 * turns FAILED with the not-configured message and the service stops.
 */
public class MultimodalAIChatBgService extends Service {
    public static final String ACTION_START_MULTIMODAL_AI_CHAT = "com.selviro.ai.service.ACTION_START_MULTIMODAL_AI_CHAT";

    /** Set in onCreate and cleared in onDestroy; null whenever no service is alive. */
    public static volatile MultimodalAIChatBgService currentInstance;

    public static final MutableLiveData<List<MultimodalChatListItem>> chatHistory = new MutableLiveData<>(new ArrayList<>());
    public static final MutableLiveData<MultimodalChatState> chatState = new MutableLiveData<>(MultimodalChatState.initial());
    public static final MutableLiveData<String> configError = new MutableLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();
        currentInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startChat();
        return START_NOT_STICKY;
    }

    /** Reports a missing multimodal configuration and stops. */
    public final synchronized void startChat() {
        if (FeatureAi.getInstance().getMultimodalChatConfig() == null) {
            String message = getString(R.string.ysai_multimodal_not_configured);
            chatState.postValue(new MultimodalChatState(MultimodalChatState.Status.FAILED, ModelState.IDLE, true, false, message));
            configError.postValue(message);
            stopSelf();
        }
    }

    /**
     * Called when the chat screen's view model is cleared. The history lives in chatHistory for
     * the rest of the process, so a reopened screen shows it again; nothing is written to disk.
     */
    public static void saveHistoryStatic() {
        List<MultimodalChatListItem> history = chatHistory.getValue();
        chatHistory.postValue(history == null ? new ArrayList<>() : new ArrayList<>(history));
    }

    @Override
    public void onDestroy() {
        currentInstance = null;
        MultimodalChatState state = chatState.getValue();
        // A failure stays on screen; any other state ends as CLOSED.
        if (state == null || state.getStatus() != MultimodalChatState.Status.FAILED) {
            chatState.postValue(new MultimodalChatState(MultimodalChatState.Status.CLOSED, ModelState.IDLE, false, false, null));
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
