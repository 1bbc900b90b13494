/*
 * Runs keyword wake-up on the AIKit engine through AiHelper. writeKeywordFile writes the keyword
 * list; start registers that file as a data set, opens a session and starts the recorder, and each
 * recorded buffer is written into the session by onAudio. WakeUpListener, held in listener,
 * handles results and reads wakeEvent from this manager. start and stop do little until
 * initialized is set, and start also needs voice wake-up enabled in AppStateHolder and no
 * recording in progress. keywordCount is the data-set index and grows after each successful start,
 * so every session registers the keywords under a new index.
 */
package app.config2;

import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiStatus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import app.task3.ActivityResultCallback;
import app.log.LogUtil;
import app.util3.AudioCaptureListener;
import app.util3.AudioRecorder;
import app.util3.FileLogger;
import app.voice2.ActivityActionCallbackWrapper;

/**
 * IVW 唤醒词管理器。
 * writeKeywordFile 写唤醒词文件，start/stop 启停唤醒，录音送入唤醒会话。
 */
public final class IvwManager implements AudioCaptureListener {

    // 唤醒词文件路径。
    public String keywordPath;
    /**
     * Deleted together with keywordPath by writeKeywordFile, and handed to preProcess by start.
     */
    public String keywordBackupPath;
    // IVW 当前句柄。
    public AiHandle aiHandle;
    // 唤醒事件回调。
    public ActivityResultCallback wakeEvent;
    // 数据集索引，每次启动成功后递增。
    public int keywordCount = 0;

    // 唤醒使用的录音器。
    public final AudioRecorder audioState = new AudioRecorder();

    /**
     * start and stop do nothing until this is true. It is volatile so other threads
     * see the change.
     */
    public volatile boolean initialized = false;

    public final WakeUpListener listener = new WakeUpListener(this);

    public final ActivityActionCallbackWrapper timeoutTask = new ActivityActionCallbackWrapper(2, this);

    /** The wake-up's mode and timeout: how long it waits, and what runs when it has passed. */
    public final Settings settings = new Settings();

    /** The state of the next audio written to the session: the first of a recording begins it. */
    private AiStatus audioStatus = AiStatus.BEGIN;

    public static final class Settings {
        public int mode;
        public long timeoutMs;
        public Runnable callback;
    }

    /** 写唤醒词文件，未传入时使用默认唤醒词“小星小星”。 */
    public final boolean writeKeywordFile(String keywords) {
        try {
            // Both files are deleted first, so a failure later in this method leaves no keyword
            // file rather than the old list.
            File file = new File(this.keywordPath);
            if (file.exists()) {
                file.delete();
            }
            File backupFile = new File(this.keywordBackupPath);
            if (backupFile.exists()) {
                backupFile.delete();
            }
            // 没有内容时使用默认唤醒词“小星小星”。
            if (keywords == null || keywords.isEmpty()) {
                keywords = "小星小星";
            }
            // Full-width commas become ASCII commas before splitting. Example: a，b,c gives three
            // entries, written one per line as a;, b; and c;. split drops trailing empty entries,
            // so a trailing comma adds no line.
            String[] split = keywords.replace("，", ",").split(",");
            if (!file.exists()) {
                file.createNewFile();
            }
            // The writer uses UTF-8 explicitly, so Chinese keywords such as the default are stored
            // the same way whatever the platform charset.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            for (String keyword : split) {
                bufferedWriter.write(keyword);
                bufferedWriter.write(";");
                bufferedWriter.newLine();
            }
            bufferedWriter.close();
            return true;
        } catch (IOException e) {
            LogUtil.logThrowable(e, new StringBuilder("keyword2File error:"), "IVWManager");
            return false;
        }
    }

    /** 启动唤醒。 */
    public final void start() {
        // 未启用语音唤醒时不启动。
        if (AppStateHolder.state.voiceWakeUp) {
            if (!this.initialized) {
                FileLogger.logError("IVWManager", "initIVW first");
            } else {
                // While the recorder reports recording, start does nothing, so repeated calls do
                // not open a second session.
                if (!this.audioState.recording && this.initialized) {
                    // loadData
                    AiRequest.Builder builder = AiRequest.builder();
                    // The keyword file is registered under data-set index keywordCount; the
                    // results of loadData and preProcess are only logged.
                    builder.customText("key_word", this.keywordPath, this.keywordCount);
                    int loadData = AiHelper.getInst().loadData("e867a88f2", builder.build());
                    if (loadData != 0) {
                        LogUtil.logWithCode(loadData, "loadData 失败：", "IVWManager");
                    } else {
                        FileLogger.logDebug("IVWManager", "loadData 成功: " + loadData);
                        // preProcess
                        AiRequest.Builder builder2 = AiRequest.builder();
                        builder2.customText("key_word", this.keywordBackupPath, this.keywordCount);
                        int preProcess = AiHelper.getInst().preProcess("e867a88f2", builder2.build());
                        if (preProcess != 0) {
                            LogUtil.logWithCode(preProcess, "preProcess 失败：", "IVWManager");
                        } else {
                            LogUtil.logWithCode(preProcess, "preProcess 成功: ", "IVWManager");
                        }
                    }
                    // specifyDataSet
                    int specifyDataSet = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", new int[]{this.keywordCount});
                    // start
                    AiRequest.Builder builder3 = AiRequest.builder();
                    builder3.param("wdec_param_nCmThreshold", "0 0:800");
                    builder3.param("gramLoad", true);
                    // A non-zero code on the returned handle means no session: aiHandle is cleared
                    // and the recorder is not started.
                    this.aiHandle = AiHelper.getInst().start("e867a88f2", builder3.build(), null);
                    if (this.aiHandle.getCode() != 0) {
                        FileLogger.logDebug("IVWManager", "start失败：" + this.aiHandle.getCode());
                        this.aiHandle = null;
                    } else {
                        LogUtil.logWithCode(specifyDataSet, "start success code: ", "IVWManager");
                        // Advanced only after a successful start. Example: the first session uses
                        // index 0, the next uses 1, and a failed start reuses the same index.
                        this.keywordCount++;
                        // The listener is set before the recorder starts, so the first buffers
                        // already reach onAudio.
                        this.audioState.listener = this;
                        this.audioState.start();
                        FileLogger.logDebug("IVWManager", "开始录音");
                    }
                }
            }
        }
    }

    /** 停止唤醒。 */
    public final void stop() {
        // Recording is flagged off before the initialized check, so the recorder is told to stop
        // even when the engine was never initialized.
        this.audioState.recording = false;
        if (!this.initialized) {
            return;
        }
        // end receives whatever handle is current, including null after a failed start; its return
        // code is only logged.
        int end = AiHelper.getInst().end(this.aiHandle);
        this.aiHandle = null;
        FileLogger.logInfo("IVWManager", "stopIVW end ret：" + end);
    }

    @Override
    public void onStarted() {
        audioStatus = AiStatus.BEGIN;
    }

    /** 录音送入当前唤醒会话。 */
    @Override
    public void onAudio(int length, byte[] audio) {
        AiRequest.Builder builder = AiRequest.builder();
        // Example: a recording that delivers three buffers sends them as BEGIN, CONTINUE and
        // CONTINUE.
        builder.payload(AiAudio.get("wav").data(audio).status(audioStatus).valid());
        int write = AiHelper.getInst().write(builder.build(), this.aiHandle);
        // The status moves to CONTINUE after the first write whether or not that write succeeded.
        audioStatus = AiStatus.CONTINUE;
        if (write != 0) {
            LogUtil.logWithCode(write, "write 失败：", "IVWManager");
        }
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onLevel(double level) {
    }
}
