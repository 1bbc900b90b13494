/*
 * Drives a voice call with the AI. startCall marks the call active, plays silence through
 * AudioFocusHelper, and then starts and binds AiCallRecordService through the shared
 * RecordServiceConnection. stopCall undoes this: it queues an AsrTask on the single-thread
 * executor, stops the LlmModelGptAzure instance, clears the TTS listener, unbinds the service and
 * reports STOPPED to the state listener. pauseCall and resumeCall reach the record service only
 * after recordService has been set, and do nothing before that. release must call stopCall before
 * it shuts the executor down. saveHistory merges pendingItems into the cached chat list.
 */
package app.speech2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.task3.ActivityResultCallback;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import com.bumptech.glide.manager.r_2;
import com.microsoft.cognitiveservices.speech.AutoDetectSourceLanguageConfig;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;

import app.logging.LogUtil;
import app.chat2.RecordServiceConnection;
import app.state.AiSessionState;
import app.config2.TtsManagerHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiChatCallModelImpl implements ModelController {
    public final boolean enabled;
    public final Context context;
    public final ExecutorService executor;
    public final LlmModelGptAzure voiceActivity;
    /**
     * saveHistory appends these items to the cached list and leaves this list unchanged.
     */
    public final ArrayList<AIChatListItem> pendingItems = new ArrayList<>();
    public final RecordServiceConnection connection;
    /**
     * Set by startCall and cleared by stopCall. While it is true, startCall returns at once, so a
     * second start does not start or bind the service again.
     */
    public volatile boolean active = false;
    public PushAudioInputStream pushStream;
    public SpeechRecognizer recognizer;
    public SpeechConfig speechConfig;
    public AutoDetectSourceLanguageConfig languageConfig;
    public AudioConfig audioConfig;
    public AiCallRecordService recordService;
    /**
     * Checked before each unbind and cleared right after it, so release called after stopCall does
     * not unbind the same connection a second time.
     */
    public boolean bound;
    public volatile boolean pendingSave = false;
    public ResultCallback partialListener;
    public ResultCallback textListener;
    public ResultCallback errorListener;
    public ResultCallback stateListener;

    public AiChatCallModelImpl() {
        this.enabled = true;
        this.bound = false;
        this.connection = new RecordServiceConnection(2, this);
        this.context = AppUtils.appContext;
        // A single thread, so tasks queued here run one after another in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        this.voiceActivity = new LlmModelGptAzure(true);
        this.voiceActivity.resultListener = new ActivityResultCallback(11, this);
        this.voiceActivity.errorListener = new VoiceCallbacks(1);
    }

    @Override
    public void release() {
        // stopCall queues an AsrTask, so it has to run before the shutdown below. A shut-down
        // executor rejects new tasks.
        stopCall();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        if (bound) {
            AppUtils.unbindServiceSafely(context, connection);
            bound = false;
        }
        // The service was started with startService as well as bound, so unbinding alone would
        // leave it running.
        LogUtil.stopServiceSafely(context, AiCallRecordService.class);
    }

    @Override
    public void saveHistory() {
        // 读取已有缓存（若有）
        r_2 sp = r_2.o();
        // The empty default means no cache exists, and the isEmpty check then treats it as nothing
        // to merge.
        String cachedJson = ((SharedPreferences) sp.c).getString("ai_chat_cache", "");
        List<AIChatListItem> existing = new ArrayList<>();
        if (!TextUtils.isEmpty(cachedJson)) {
            Type type = new AiChatListTypeToken().getType();
            existing = (List<AIChatListItem>) GsonHolder.gson.c(cachedJson, type);
        }
        // 合并本次待保存的 pendingItems
        existing.addAll(pendingItems);
        // The merged list, made of old items followed by pendingItems, goes back under the same
        // "ai_chat_cache" key that was read above.
        String merged = GsonHolder.gson.i(existing,
                new AiChatItemListTypeToken().getType());
        sp.A("ai_chat_cache", merged);
    }

    @Override
    public void stopCall() {
        FileLogger.logDebug("AIChatCallModelImplMs", "stopAICall");
        // Cleared first, so a startCall made after this point is accepted again.
        active = false;
        // The AsrTask runs on the executor thread after any task already queued there; this method
        // does not wait for it to finish.
        executor.execute(new AsrTask(this, 0));
        voiceActivity.stop();
        FileLogger.logDebug("AIChatCallModelImplMs", "LLM Task Cancelled");
        TtsManagerHolder.ttsManager.setListener(null);
        // recordService must also be set, because its foreground notification is stopped before
        // the connection is unbound.
        if (bound && recordService != null) {
            recordService.stopForegroundNotification();
            AppUtils.unbindServiceSafely(context, connection);
            bound = false;
        }
        // STOPPED is reported on every call, even when no call was active.
        StateInfo info = new StateInfo(AiSessionState.STOPPED);
        if (stateListener != null) {
            stateListener.onResult(info);
        }
    }

    @Override
    public void startCall() {
        FileLogger.logDebug("AIChatCallModelImplMs", "startAICall");
        if (active) return;
        active = true;
        AudioFocusHelper.playSilenceForFocus(context);
        Intent intent = new Intent(context, AiCallRecordService.class);
        context.startService(intent);
        // BIND_AUTO_CREATE creates the service if it is not running. The earlier startService
        // keeps it alive after this binding ends.
        context.bindService(intent, connection,  Context.BIND_AUTO_CREATE);

    }

    @Override
    public void setErrorCallback(ResultCallback listener) {
        // The error callback is kept in partialListener. setStatusCallback fills errorListener and
        // setResultCallback fills textListener.
        this.partialListener = listener;
    }

    @Override
    public void setStatusCallback(ResultCallback listener) {
        this.errorListener = listener;
    }

    @Override
    public void setStateCallback(ResultCallback listener) {
        this.stateListener = listener;
    }

    @Override
    public void pauseCall() {
        if (recordService != null) recordService.muteRecording();
    }

    @Override
    public void setResultCallback(ResultCallback listener) {
        this.textListener = listener;
    }

    @Override
    public void resumeCall() {
        if (recordService != null) recordService.unmuteRecording();
    }
}
