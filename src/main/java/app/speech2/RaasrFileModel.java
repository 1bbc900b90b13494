/*
 * Transcribes an audio file through the RAASR service and polls for the result. onTextInput treats
 * its text as the file path. Unless busy, it builds a RAASR client with a key chosen by whether
 * local use is allowed, registers a RaasrResultListener and starts an upload tagged "UPLOAD". The
 * listener, the single-thread scheduler and pollResult then share busy, pollTask, pollCount and
 * orderId. They fetch results with the "FETCH" tag until success, an error or the poll limit
 * clears busy.
 */
package app.speech2;

import android.net.Uri;

import com.iflytek.sparkchain.core.raasr.RAASR;
import com.iflytek.sparkchain.core.raasr.RAASRCallbacks;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;

import app.config2.AppStateHolder;
import app.config2.KeyManagerHolder;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * RAASR 文件模型：使用讯飞 RAASR SDK 上传并轮询识别结果。
 */
public final class RaasrFileModel implements ChatInputSink {

    public RAASR raasr;
    /**
     * Volatile because it is cleared from SDK callbacks and scheduler threads; while it is set,
     * new uploads are ignored.
     */
    public volatile boolean busy;
    public ScheduledFuture pollTask;
    public String orderId;
    /**
     * Single thread that runs the listener's delayed fetch and periodic poll; after release shuts
     * it down, further scheduling is rejected.
     */
    public final ScheduledExecutorService scheduler;
    public int pollCount = 0;

    public RecognitionListener callback;
    public RtasrDataListener listener;

    public RaasrFileModel() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void setErrorListener(RecognitionListener l) {
        callback = l;
    }

    @Override
    public void setListener(RtasrDataListener l) {
        listener = l;
    }

    @Override
    public void release() {
        scheduler.shutdown();
    }

    @Override
    public void onTextInput(String promotContent, String language) {
        // A call made while a transcription is in progress is dropped without notice.
        if (!busy) {
            FileLogger.logDebug("RAASRModelImplIf", "startRAASR path = " + promotContent + " language = " + language);
            busy = true;
            pollCount = 0;
            Type listType = Key.listType;
            boolean overseas = !AppStateHolder.state.canUseLocal();
            String className = KeyManagerHolder.keyManager.getKey(overseas ? "ifly_raasr_key_oversea" : "ifly_raasr_key");
            String partData = className;
            raasr = new RAASR(partData);
            RAASRCallbacks callbacks = new RaasrResultListener(this,promotContent);
            raasr.registerCallbacks(callbacks);
            raasr.language(language);
            raasr.roleType(0);
            // The "UPLOAD" tag is what RaasrResultListener switches on; a nonzero return means the
            // upload never started.
            int ret = raasr.uploadAsync(promotContent, "transfer_" + System.currentTimeMillis(), "UPLOAD");
            LogUtil.logWithCode(ret, "raasr.aRun ret:", "RAASRModelImplIf");
            if (ret != 0) {
                // Clearing busy lets a later call retry.
                busy = false;
                if (callback != null) callback.onResult("转写服务启动失败");
                String mess = LogUtil.appendValue(ret, "run error:");
                new ErrorMsg("RAASRModelImplIf", ret, mess);
            } else {
                if (callback != null) callback.onStart();
            }
        }
    }

    @Override
    public void onImageInput(Uri fileUri, String language) {
        if (fileUri == null) {
            FileLogger.logError("RAASRModelImplIf", "uri is null");
            return;
        }

        RecognitionTask task = new RecognitionTask(4, this, fileUri, language);
        scheduler.execute(task);
    }

    /**
     * Returns without counting when the id is blank or no client exists yet.
     */
    public static void pollResult(RaasrFileModel model, String res) {
        if (AppUtils.isBlank(res) || model.raasr == null) return;

        // pollCount starts at 0 and fetches run while it is 0 to 180, so 181 fetches are sent. The
        // next call sees 181, reports the limit, cancels polling and clears busy.
        if (model.pollCount > 180) {
            RecognitionListener cb = model.callback;

            if (cb != null) {
                cb.onResult("MAX_GET_RESULT_TIMES");
            }

            ScheduledFuture task = model.pollTask;

            if (task != null) {
                task.cancel(true);
                model.pollTask = null;
            }
            model.busy = false;
        } else {
            model.pollCount++;
            LogUtil.log("getTaskResult:", res, "RAASRModelImplIf");
            model.raasr.getResultOnceAsync(res, "FETCH");
        }
    }
}
