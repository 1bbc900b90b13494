/*
 * Runs a transcription job through the RAASR client and lets callers poll for its result.
 * onTextInput builds a client with a key chosen by whether local use is allowed, registers
 * callbacks, maps the target language to a task type and starts an asynchronous upload. The
 * running flag blocks a second start until the upload fails or polling gives up. pollResult
 * fetches the result once per call and stops after its count passes six. Image input becomes a
 * task on the single-thread executor, which release shuts down.
 */
package app.speech2;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.selviro.ai.data.ErrorMsg;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.config2.AppStateHolder;
import app.config2.KeyManagerHolder;
import app.constant.ServerType;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;

public final class RaasrModelImpl implements ChatInputSink {
    public RecognitionListener listener;
    public RtasrDataListener callback;
    public RAASR raasr;
    public int pollCount = 0;
    public ScheduledFuture pollFuture;
    public volatile boolean running;
    public String taskId;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public final void release() {
        executor.shutdown();
    }

    @Override
    public final void onTextInput(String message, String targetLanguage) {
        // While a job is running a new start is ignored; running is cleared only on upload failure
        // or when pollResult reaches its limit.
        if (running) return;
        running = true;

        // The poll count is reset for each new job, so every job gets the full number of fetches.
        pollCount = 0;
        boolean oversea = !AppStateHolder.state.canUseLocal();
        String apiKey = KeyManagerHolder.keyManager.getKey(oversea ? "ifly_raasr_key_oversea" : "ifly_raasr_key");
        raasr = new RAASR(apiKey);

        // 注册回调函数
        raasr.registerCallbacks(new RaasrCallbacks(this, message));
        // Default task type, kept when targetLanguage matches no code in the chosen list.
        String raasrLanguage = "iflyrec_voice_cn_10m_ed";

        final int serverType = AppStateHolder.state.getServerType();
        // PRIMARY and PRIMARY_ALT share one list, SECONDARY has its own, and every other server
        // type uses the default list.
        ArrayList<LanguageItem> languages = serverType == ServerType.PRIMARY || serverType == ServerType.PRIMARY_ALT
                ? LanguageLists.iflyrecLanguages
                : serverType == ServerType.SECONDARY
                ? LanguageLists.iflyrecFallbackLanguages
                : LanguageLists.defaultLanguages;
        for (LanguageItem item : languages) {
            // targetLanguage must not be null because equals is called on it; the first matching
            // item sets the task type.
            if (targetLanguage.equals(item.code)) {
                raasrLanguage = item.taskType;
                break;
            }
        }

        // 设置请求参数
        // 设置任务特性类型
        raasr.OstTaskType(raasrLanguage);
        raasr.OstNunum(1);

        // 调用音频上传接口
        String audioUrl = "https://openres.xfyun.cn/xfyundoc/2025-02-18/36999aa7-d68d-47ca-b254-8dcf68402eb5/1739867975848/hope.pcm";
        String audioName = "transfer_" + System.currentTimeMillis();
        int ret = raasr.uploadAsync(audioUrl, audioName, "UPLOAD");
        LogUtil.logValue(ret, "raasr.aRun ret:", "RAASRModelImplIf");
        // A non-zero return means the upload did not start. running is reset so a later start can
        // go ahead, and the listener gets a failure text instead of onStart.
        if (ret != 0) {
            running = false;
            if (listener != null) listener.onResult("转写服务启动失败");
            String errMsg = LogUtil.appendValue(ret, "run error:");
            new ErrorMsg("RAASRModelImplIf", 1, errMsg);
        } else {
            if (listener != null) listener.onStart();
        }
    }

    @Override
    public final void onImageInput(Uri imageUri, String ocrText) {
        // A null URI is logged and dropped before anything is queued.
        if (imageUri == null) {
            FileLogger.logError("RAASRModelImplIf", "uri is null");
            return;
        }

        RecognitionTask task = new RecognitionTask(5, this, imageUri, ocrText);
        executor.execute(task);
    }

    @Override
    public final void setListener(RtasrDataListener listener) {
        this.callback = listener;
    }

    @Override
    public final void setErrorListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public static void pollResult(RaasrModelImpl ref, String taskId) {
        // A blank task id, or no client yet because onTextInput has not run, returns at once
        // without counting a fetch.
        if (AppUtils.isBlank(taskId) || ref.raasr == null) return;
        // Example: pollCount starts at 0 and rises by one per fetch, so fetches run at counts 0
        // through 6, seven in all. The eighth call sees 7, reports MAX_GET_RESULT_TIMES, cancels
        // the scheduled poll and clears running.
        if (ref.pollCount > 6) {
            if (ref.listener != null) ref.listener.onResult("MAX_GET_RESULT_TIMES");
            if (ref.pollFuture != null) {
                ref.pollFuture.cancel(true);
                ref.pollFuture = null;
            }
            ref.running = false;
            return;
        }
        ++ref.pollCount;
        ref.raasr.getResultOnceAsync(taskId, "FETCH");
    }
}
