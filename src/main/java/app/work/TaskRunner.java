/*
 * Bundles nine unrelated deferred actions into one Runnable, so each can be run later with up to
 * four captured values, for example through an Executor. The kind field picks the action in run().
 * The actions are: rescheduling work after an execution ends; storing a recording once its audio
 * is converted; configuring and starting a realtime speech recognition session with its audio
 * service; closing a speech synthesizer and calling playNext; forwarding one of three camera
 * capture events; releasing a preview surface; or calling a script function in a web view.
 * ExecutionDispatcher creates the kind 0 form.
 */
package app.work;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import callbacks.FailureListener;

import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.core2.ViewLog;
import app.dialog.Dismissible;
import androidx.work.impl.model.WorkGenerationalId;
import app.media.CaptureConfig;
import app.speech2.RealtimeRecordModel;
import app.speech2.ResultCallback3;
import app.speech2.RtAsrListener;
import app.speech2.TtsModelImpl2;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.voice.LanguageItem;
import app.voice.LanguageLists;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.DeviceRecordLiveService;
import com.selviro.ai.ui.HongEnWebActivity;

import app.logging.LogUtil;

import workruntime.WorkConfiguration;

import constants.AppConstants;

import camera.CaptureCallbackHolder;

import preview.CameraSession;

import ui.binding.AiWebBinding;

import futures.ReleaseFuture;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Runs one of several deferred tasks, chosen by kind, with up to four captured values.
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 7 have their own cases, and any other value falls
     * through to the web callback.
     */
    public final int kind;
    /**
     * The four values are untyped, and each case casts them to its own types. The constructor
     * caller must therefore match the order and types of the chosen case, or run() throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunner(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                List schedulers = (List) this.first;
                WorkGenerationalId generationalId = (WorkGenerationalId) this.second;
                WorkConfiguration configuration = (WorkConfiguration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                // Cancellation in all schedulers happens before scheduleEligible, which may hand
                // the same spec back to them.
                Iterator it = schedulers.iterator();
                while (it.hasNext()) {
                    ((Scheduler) it.next()).cancel(generationalId.getWorkSpecId());
                }
                Schedulers.scheduleEligible(configuration, workDatabase, schedulers);
                return;
            case 1:
                String wavPath = (String) this.first;
                String aacPath = (String) this.second;
                RecordInfoEntity recordInfoEntity = (RecordInfoEntity) this.third;
                File file = (File) this.fourth;
                // The path change, the record insert and the file deletion happen only after a
                // successful conversion. On failure the record is not stored and the fourth file
                // stays.
                if (AppUtils.convertPcmToAac(wavPath, aacPath)) {
                    // The record is pointed at the converted output before it is inserted, so the
                    // stored path is the second path, not the first.
                    recordInfoEntity.filePath = aacPath;
                    ExecutorService executorService = FeatureRepository.executor;
                    RepositoryHolder.repository.insertRecord(recordInfoEntity, new FailureListener(24));
                    file.delete();
                    return;
                }
                return;
            case 2:
                RealtimeRecordModel realtimeRecordModel = (RealtimeRecordModel) this.first;
                String languageCode = (String) this.second;
                String tranLanguageCode = (String) this.third;
                String pid = (String) this.fourth;
                int appMode = AppStateHolder.state.mode;
                // Region depends on app mode: MODE_EU selects EU_TYPE, and every other mode
                // selects SG_TYPE.
                if (appMode == AppConstants.MODE_EU) {
                    realtimeRecordModel.rtasr = new RTASR(null, RegionType.EU_TYPE);
                } else {
                    realtimeRecordModel.rtasr = new RTASR(null, RegionType.SG_TYPE);
                }
                // The listener is registered before any configuration or start, and it receives
                // the language pair and the pid.
                realtimeRecordModel.rtasr.registerCallbacks(new RtAsrListener(realtimeRecordModel, languageCode, tranLanguageCode, pid));
                LanguageItem item = LanguageLists.findLanguage(languageCode, LanguageLists.getIstLanguages());
                // If the language code is not found in the list, the session is created and given
                // a listener but never configured or started, and no error reaches finishListener.
                if (item != null) {
                    String language = item.asrLanguage;
                    String accent = item.asrAccent;
                    String domain = item.asrDomain;
                    FileLogger.logDebug("RTASRModelImplIfOversea", "lang:" + language + " accent:" + accent + " domain:" + domain);
                    realtimeRecordModel.rtasr.lang(language);
                    realtimeRecordModel.rtasr.OstAccent(accent);
                    realtimeRecordModel.rtasr.OstDomain(domain);
                    realtimeRecordModel.rtasr.vadMdn(2);
                    realtimeRecordModel.rtasr.OstDwa("wpgs");
                    realtimeRecordModel.rtasr.OstSpkdia(0);
                    // Speex encoding is requested only in MODE_SPEEX. In other modes the encoding
                    // option is left unset.
                    if (appMode == AppConstants.MODE_SPEEX) {
                        realtimeRecordModel.rtasr.OstEncoding("speex");
                    }
                    realtimeRecordModel.rtasr.OstLanguageType(item.code.equals("cn") ? 1 : 3);
                    FileLogger.logInfo("RTASRModelImplIfOversea", "lang = " + languageCode + " tranLanguage = " + tranLanguageCode);
                    int ret = realtimeRecordModel.rtasr.start(pid);
                    LogUtil.logResult(ret, "mRTASR.start ret:", "RTASRModelImplIfOversea");
                    // A return of 0 is treated as success. Any other value marks the model as not
                    // running and reports the code through finishListener, if one is set.
                    if (ret == 0) {
                        // On success, lastStartTime is stamped and the timer restarted before any
                        // audio service starts.
                        realtimeRecordModel.lastStartTime = System.currentTimeMillis();
                        realtimeRecordModel.restartTimer();
                        Context context = realtimeRecordModel.context;
                        // Audio source choice: with audio enabled and live mode off, the device
                        // live service starts. With audio disabled, AudioRecordService is started
                        // and bound through stopAction. With audio enabled and live mode on, no
                        // service is started here.
                        if (realtimeRecordModel.audioEnabled && !realtimeRecordModel.liveMode) {
                            context.startService(new Intent(context, DeviceRecordLiveService.class));
                        } else if (!realtimeRecordModel.audioEnabled) {
                            Intent intent = new Intent(context, AudioRecordService.class);
                            context.startService(intent);
                            context.bindService(intent, realtimeRecordModel.stopAction, 1);
                            // Recording starts at once only when a service connection already
                            // exists and its reference is non-null. Otherwise recording is not
                            // started on this call.
                            if (realtimeRecordModel.hasService) {
                                AudioRecordService audioRecordService = realtimeRecordModel.recordService;
                                if (audioRecordService != null) {
                                    audioRecordService.startRecording();
                                }
                            }
                        }
                        // Every audio-enabled session, live or not, also opens the PCM stream.
                        if (realtimeRecordModel.audioEnabled) {
                            realtimeRecordModel.openPcmStream();
                            return;
                        }
                        return;
                    }
                    realtimeRecordModel.running = false;
                    ErrorMsg errorMsg = new ErrorMsg("RTASRModelImplIfOversea", 1, LogUtil.formatMessage(ret, "run error:"));
                    ResultCallback3 resultCallback = realtimeRecordModel.finishListener;
                    if (resultCallback != null) {
                        resultCallback.onResult(errorMsg);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                TtsModelImpl2 ttsModelImpl2 = (TtsModelImpl2) this.first;
                SpeechSynthesizer speechSynthesizer = (SpeechSynthesizer) this.second;
                SpeechConfig speechConfig = (SpeechConfig) this.third;
                String requestId = (String) this.fourth;
                // getClass() throws NullPointerException on a null model before either resource is
                // closed.
                ttsModelImpl2.getClass();
                // The synthesizer and the config are closed in separate try blocks, so a failure
                // closing one is logged and the other is still closed.
                try {
                    speechSynthesizer.close();
                } catch (Exception e) {
                    LogUtil.logException(e, new StringBuilder("Error closing synthesizer: "), "TTSModelImplMs");
                }
                // The synthesizer reference is cleared whether or not close succeeded.
                ttsModelImpl2.synthesizer = null;
                try {
                    speechConfig.close();
                } catch (Exception e2) {
                    LogUtil.logException(e2, new StringBuilder("Error closing speechConfig: "), "TTSModelImplMs");
                }
                ttsModelImpl2.notifyPlayEnd(requestId);
                FileLogger.logDebug("TTSModelImplMs", "TTS end normal");
                // speaking is cleared after the end notification for this request and before
                // playNext runs.
                ttsModelImpl2.speaking = false;
                ttsModelImpl2.playNext();
                return;
            case 4:
                // Cases 4 to 6 forward to the wrapped CameraCaptureSession.CaptureCallback with
                // the session, the request and, depending on the case, a completed result, a
                // partial result or a failure.
                CaptureCallbackHolder captureCallbackHolder = (CaptureCallbackHolder) this.first;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder.callback).onCaptureCompleted((CameraCaptureSession) this.second, (CaptureRequest) this.third, (TotalCaptureResult) this.fourth);
                return;
            case 5:
                CaptureCallbackHolder captureCallbackHolder2 = (CaptureCallbackHolder) this.first;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder2.callback).onCaptureProgressed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureResult) this.fourth);
                return;
            case 6:
                CaptureCallbackHolder captureCallbackHolder3 = (CaptureCallbackHolder) this.first;
                ((CameraCaptureSession.CaptureCallback) captureCallbackHolder3.callback).onCaptureFailed((CameraCaptureSession) this.second, (CaptureRequest) this.third, (CaptureFailure) this.fourth);
                return;
            case 7:
                CameraSession cameraSession = (CameraSession) this.first;
                Surface surface = (Surface) this.second;
                ReleaseFuture releaseFuture = (ReleaseFuture) this.third;
                CaptureConfig captureConfig = (CaptureConfig) this.fourth;
                ViewLog.logDebug("TextureViewImpl", "Safe to release surface.");
                // A pending dismissible is dismissed once and then cleared, so a later run does
                // not dismiss it again.
                Dismissible dismissible = cameraSession.dismissible;
                if (dismissible != null) {
                    dismissible.dismiss();
                    cameraSession.dismissible = null;
                }
                // The surface is released on every run of this case, whatever the session state.
                surface.release();
                // The holder and the config are cleared only when they are the very instances
                // captured here, compared by identity, so a different instance installed since
                // then stays in place.
                if (cameraSession.activeHolder == releaseFuture) {
                    cameraSession.activeHolder = null;
                }
                if (cameraSession.activeConfig == captureConfig) {
                    cameraSession.activeConfig = null;
                    return;
                }
                return;
            default:
                HongEnWebActivity hongEnWebActivity = (HongEnWebActivity) this.first;
                String method = (String) this.second;
                String success = (String) this.third;
                String failure = (String) this.fourth;
                // Builds a script of the form window.m && window.m(a,b). The guard skips the call
                // when the page defines no such function, and JSONObject.quote turns both values
                // into escaped string literals. Example: method done, success ok and failure no
                // give window.done && window.done("ok","no"). The method name is inserted
                // unquoted, so it must be a valid script property name. The result callback is
                // null, so the script's return value is dropped.
                int i = HongEnWebActivity.DEFAULT_ERROR_CODE;
                ((AiWebBinding) hongEnWebActivity.binding).webView.evaluateJavascript("window." + method + " && window." + method + "(" + JSONObject.quote(success) + "," + JSONObject.quote(failure) + ")", null);
                return;
        }
    }
}
