/*
 * One listener class serves many callers through a variant number fixed at construction. b routes
 * log lines to FileLogger under a tag chosen by variant, and onCallback starts either a file read
 * or an Lrc read on the observer it is given. onAuthStateChange ignores variant: it sets up the
 * wake-word manager once the SDK reports successful authorization, and logs every other status.
 * The static methods at the end only return camera2 keys or cast a value, and share no state with
 * instances.
 */
package app.network;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.util.Log;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.aikit.core.LogLvl;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.filebrowse.interfaces.lrc.LrcReadObserver;
import com.selviro.ai.data.ErrorMsg;

import app.ai.dispatch.Payload;

import app.config2.AppStateHolder;
import app.config2.IvwManager;
import app.config2.IvwManagerHolder;
import app.config2.SdkInitManager;

import app.log.LogUtil;

import app.speech2.ResultCallback2;

import app.util3.AppUtils;
import app.util3.FileLogger;

import java.io.File;

public final class SdkInitListener implements uj.a_2, ca.n_2, CbBasicHelper.ICallbackHandler, CoreListener, ResultCallback2 {
    public final int variant;

    public SdkInitListener(int i) {
        this.variant = i;
    }

    public SdkInitListener(SdkInitManager sdkInitManager) {
        // The manager argument is not kept; the instance acts as variant 23, which b logs under
        // UsageReportApi and onCallback treats as an Lrc read.
        this(23);
    }

    /**
     * Passes the value through unless it is a ca.a_2, in which case its a field is rewrapped as a
     * ca.c_2.
     */
    @Override
    public ca.d_2 a(ca.d_2 size) {
        if (!(size instanceof ca.a_2)) {
            return size;
        }
        return new ca.c_2(((ca.a_2) size).a);
    }

    /**
     * Variants 0, 1, 5, 6 and 7 log at debug level and the rest at info; variants 10 and 11 share
     * a tag, and any variant not listed falls to UsageReportApi.
     */
    @Override
    public void b(String str) {
        switch (this.variant) {
            case 0:
                FileLogger.logDebug("AzureSpeechTranscriptionApi", str);
                return;
            case 1:
                FileLogger.logDebug("AzureTransApi", str);
                return;
            case 2:
                FileLogger.logInfo("ChatGptAzureApi", str);
                return;
            case 3:
                FileLogger.logInfo("k", str);
                return;
            case 4:
                FileLogger.logInfo("CommonApi", str);
                return;
            case 5:
                FileLogger.logDebug("IflyAIChatApi", str);
                return;
            case 6:
                FileLogger.logDebug("IflyAIDrawApi", str);
                return;
            case 7:
                FileLogger.logDebug("IflyMTApi", str);
                return;
            case 8:
                FileLogger.logInfo("IflySolApi", str);
                return;
            case 9:
                FileLogger.logInfo("KeyApi", str);
                return;
            case 10:
                FileLogger.logInfo("OriginalSoundApi", str);
                return;
            case 11:
                FileLogger.logInfo("OriginalSoundApi", str);
                return;
            default:
                FileLogger.logInfo("UsageReportApi", str);
                return;
        }
    }

    /**
     * Throws ClassCastException if obj is not a Payload, and NullPointerException if its data is
     * null.
     */
    public void checkFieldAccess(Object obj) {
        // fails fast when the payload carries no data
        ((Payload) obj).data.getClass();
    }

    @Override
    public void onAuthStateChange(ErrType errType, int i) {
        Log.i("SDKInitManager", "core listener code:" + i);
        switch (errType) {
            case AUTH:
                // Only code 0 counts as success; any other AUTH code skips this block and is
                // logged as a failure below.
                if (i == 0) {
                    FileLogger.logDebug("SDKInitManager", "SDK授权成功");
                    IvwManager manager = IvwManagerHolder.manager;
                    // Setup runs under the manager's monitor and is guarded by initialized, so
                    // repeated success callbacks set the manager up only once.
                    synchronized (manager) {
                        if (!manager.initialized) {
                            Context context = AppUtils.appContext;
                            // Returning here leaves initialized false, so a later successful
                            // callback tries again.
                            if (context == null) {
                                FileLogger.logError("IVWManager", "initIVW context is null");
                                return;
                            }
                            manager.settings.mode = 1;
                            manager.settings.timeoutMs = 1000;
                            // The keyword files and the SDK logs all live under iflytek/ivw in the
                            // app's files directory.
                            String ivwDir = context.getFilesDir() + File.separator + "iflytek" + File.separator + "ivw";
                            manager.keywordPath = ivwDir + "/keyword.txt";
                            manager.keywordBackupPath = ivwDir + "/keyword.bin";
                            AiHelper.getInst().registerListener("e867a88f2", manager.listener);
                            AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivwDir);
                            manager.settings.callback = manager.timeoutTask;
                            FileLogger.logDebug("IVWManager", "keyword2File " + manager.writeKeywordFile(AppStateHolder.state.wakeUpKeyWord));
                            // initialized is set even if writing the keyword file failed; that
                            // result is only logged.
                            manager.initialized = true;
                            return;
                        }
                        FileLogger.logDebug("IVWManager", "initIVW already");
                        return;
                    }
                }
                FileLogger.logError("SDKInitManager", "SDK授权失败，授权码为:" + i);
                return;
            case HTTP:
                LogUtil.logWithCode(i, "SDK状态：HTTP认证结果", "SDKInitManager");
                return;
            default:
                LogUtil.logWithCode(i, "SDK状态：其他错误", "SDKInitManager");
                return;
        }
    }

    @Override
    public void onCallback(Object obj) {
        // Variant 16 expects a FileObserver; every other variant casts to LrcReadObserver, so a
        // mismatched argument throws ClassCastException.
        switch (this.variant) {
            case 16:
                ((FileObserver) obj).onFileReadStart();
                return;
            default:
                ((LrcReadObserver) obj).onLrcReadStart();
                return;
        }
    }

    @Override
    public void onResult(Object obj) {
        // The argument must be an ErrorMsg; its message is logged as an LLM error.
        FileLogger.logError("AIChatCallModelImplIfApi", "LLM error: " + ((ErrorMsg) obj).getMessage());
    }

    public static CameraCharacteristics.Key streamUseCasesKey() {
        return CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES;
    }

    public static CaptureRequest.Key flashStrengthLevelKey() {
        return CaptureRequest.FLASH_STRENGTH_LEVEL;
    }

    public static DynamicRangeProfiles asDynamicRangeProfiles(Object obj) {
        return (DynamicRangeProfiles) obj;
    }

    public static CameraCharacteristics.Key zoomRatioRangeKey() {
        return CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE;
    }

    public static CaptureRequest.Key zoomRatioKey() {
        return CaptureRequest.CONTROL_ZOOM_RATIO;
    }
}
