/*
 * Runs an AI voice call: startCall claims the call through the aiCalling flag, takes audio focus,
 * starts and binds the call recording service, and posts a delayed task to the main handler.
 * stopCall and release tear down the streaming recognizer, the LLM request and the service's
 * foreground state or binding. The callbacks given to the setters are only stored in fields.
 * saveHistory appends the in-memory history to the JSON list cached in preferences. recordService
 * and connected are not set in this class. The service is touched only through them, so it is
 * unbound only when connected is true.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.service.AiCallRecordService;

import app.chat2.RecordServiceConnection;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.util3.MainHandlerHolder;
import app.logging.LogUtil;
import app.task3.ActivityResultCallback;
import app.task3.TaskRunnable;
import app.config2.TtsManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * aiCalling guards startCall. Only stopCall clears it; release leaves it as it is.
 */
public final class AiChatCallModel implements ModelController {
    public volatile boolean aiCalling = false;
    public volatile boolean llmCalling = false;
    public AiCallRecordService recordService;
    public final Context context;
    public final LlmModelGptAzure llmCaller;
    public boolean connected;
    public final AudioEncoder audioEncoder;
    public ResultCallback setStartCallback;
    public ResultCallback setStatusCallback;
    public ResultCallback endCallback;
    public final String language = "en";
    public RTASR rtasr;
    public final boolean persistHistory = true;

    public final RecordServiceConnection serviceConnection;
    public final ArrayList history = new ArrayList<>();

    /**
     * Points the LLM caller's result listener back at this model and gives it a separate error
     * listener. The encoder and the connection are created once and reused by every call.
     */
    public AiChatCallModel() {
        this.serviceConnection = new RecordServiceConnection(3, this);
        this.context = AppUtils.appContext;
        this.audioEncoder = new AudioEncoder(5, 7);
        LlmModelGptAzure llmCaller = new LlmModelGptAzure(false);
        this.llmCaller = llmCaller;
        llmCaller.resultListener = new ActivityResultCallback(12, this);
        llmCaller.errorListener = new VoiceCallbacks(3);
    }

    @Override
    public final void release() {
        // Unbinds only when connected is true, so an unbound connection is never passed to unbind.
        // The service is then stopped whether or not it was bound. The TTS callback is cleared and
        // any recognizer is stopped before the encoder is released.
        Context context = this.context;
        llmCaller.stop();
        FileLogger.logDebug("AIChatCallModelImpl", "Cancelled current LLM call");
        if (connected) {
            AppUtils.unbindServiceSafely(context, serviceConnection);
            connected = false;
        }
        LogUtil.stopServiceSafely(context, AiCallRecordService.class);
        TtsManagerHolder.ttsManager.setCallback(null);
        RTASR i = this.rtasr;
        if (i != null) {
            i.stop();
        }
        this.llmCalling = false;
        this.audioEncoder.b();
    }

    @Override
    public final void setErrorCallback(ResultCallback resultCallback) {
    }

    /**
     * Reads the cached JSON list, appends the whole in-memory history and writes the combined list
     * back. history is not cleared here, so each call appends the current entries again.
     */
    @Override
    public final void saveHistory() {
        SharedPreferences sharedPreferences = (SharedPreferences) r_2.o().c;
        String string = sharedPreferences.getString("ai_chat_cache", "");
        List cached = new ArrayList();
        // A missing or empty cache starts from a fresh empty list instead of parsing an empty
        // string.
        if (!TextUtils.isEmpty(string)) {
            cached = (List) GsonHolder.gson.fromJson(string, new ChatListTypeToken4().getType());
        }
        cached.addAll(history);
        r_2.o().A("ai_chat_cache", GsonHolder.gson.toJson(cached, new AiChatListTypeToken2().getType()));
    }

    @Override
    public final void setResultCallback(ResultCallback resultCallback) {
        this.setStartCallback = resultCallback;
    }

    /**
     * Stops the recognizer and the LLM first, then drops the foreground notification while the
     * service is still bound. Unlike release, it keeps the binding and the service. Clearing
     * aiCalling last is what lets the next startCall go ahead.
     */
    @Override
    public final void stopCall() {
        FileLogger.logDebug("AIChatCallModelImpl", "stopAICall");
        RTASR i = this.rtasr;
        if (i != null) {
            i.stop();
        }
        this.llmCalling = false;
        llmCaller.stop();
        FileLogger.logDebug("AIChatCallModelImpl", "Cancelled current LLM call");
        if (connected) {
            AiCallRecordService aiCallRecordService = this.recordService;
            if (aiCallRecordService != null) {
                aiCallRecordService.stopForegroundNotification();
            }
        }
        this.aiCalling = false;
    }

    @Override
    public final void pauseCall() {
        // Before the bind's connection arrives recordService is null and a pause mutes nothing.
        AiCallRecordService aiCallRecordService = this.recordService;
        if (aiCallRecordService != null) {
            aiCallRecordService.muteRecording();
        }
    }

    @Override
    public final void resumeCall() {
        AiCallRecordService aiCallRecordService = this.recordService;
        if (aiCallRecordService != null) {
            aiCallRecordService.unmuteRecording();
        }
    }

    @Override
    public final void setStateCallback(ResultCallback resultCallback) {
        this.endCallback = resultCallback;
    }

    @Override
    public final void setStatusCallback(ResultCallback resultCallback) {
        this.setStatusCallback = resultCallback;
    }

    @Override
    public final void startCall() {
        FileLogger.logDebug("AIChatCallModelImpl", "startAICall");
        // A second start while a call is active is logged and ignored, so the service is not
        // started or bound twice.
        if (aiCalling) {
            FileLogger.logError("AIChatCallModelImpl", "startAICall isAiCall:" + aiCalling);
            return;
        }
        this.aiCalling = true;
        AudioFocusHelper.playSilenceForFocus(context);
        Intent intent = new Intent(this.context, AiCallRecordService.class);
        this.context.startService(intent);
        // startService keeps the service alive independently of the binding, and the
        // BIND_AUTO_CREATE bind hands the service instance to serviceConnection.
        this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        // The follow-up task runs 500 ms later on the main handler, after both the start and the
        // bind requests have been issued.
        MainHandlerHolder.mainHandler.postDelayed(new TaskRunnable(18, this), 500L);
    }
}
