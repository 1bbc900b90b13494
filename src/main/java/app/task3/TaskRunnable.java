/*
 * Runnable that picks one job by its kind code and applies it to the untyped target it was built
 * with. Each branch casts target to the type that kind expects, so a kind paired with the wrong
 * target fails with ClassCastException when run. The jobs include closing camera sessions and
 * devices, dispatching pending entries, building Room databases, stopping speech recognition and
 * text-to-speech, stopping a Bluetooth LE scan, starting real-time transcription, initializing
 * speech SDKs, delegating WorkManager work under constraints and binding camera use cases. Longer
 * jobs are private helpers that read and change the target's fields directly. Kind 27 queues a
 * kind 28 instance as a listener that cancels its constraint job.
 */
package app.task3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.appcompat.app.x_2;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;
import app.worker.ConstraintTrackingWorker;

import app.util3.AppUtils;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.common.ApiType;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.king.logx.LogX;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.tencent.bugly.proguard.a0_2;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.database.FeatureAiDatabase;
import com.selviro.ai.service.AiCallRecordService;
import com.selviro.ai.service.MultimodalAIChatBgService;

import app.camera.AnalysisConfig;
import app.camera.CaptureKeys;
import app.camera.ConfigFactory;
import app.cameraconfig.ConfigOption;
import app.cameraconfig.ImmutableConfig;
import app.camera.MutableConfig;

import app.worker.DelegateWorker;
import app.worker.FailureResult;
import app.worker.RetryResult;
import app.worker.WorkLogger;
import app.worker.WorkerCreator;

import java.io.File;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.BluetoothManager;
import app.config2.FeatureRepository;
import app.config2.IvwManager;
import app.config2.IvwManagerHolder;
import app.config2.KeyManagerHolder;
import app.config2.SdkInitManager;
import app.config2.SessionController;
import app.config2.SuccessCallback;
import app.config2.UsageStatisticsManager;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;

import app.camera2.BatchDispatcher;
import app.camera2.ReopenScheduler;
import app.camera2.SessionEntry;

import app.speech2.AiChatCallModel;
import app.speech2.AiChatRtasrCallbacks;
import app.speech2.DispatchRunnable;
import app.speech2.RaasrCallbacks;
import app.speech2.RaasrFileModel;
import app.speech2.RaasrModelImpl;
import app.speech2.RaasrResultListener;
import app.speech2.ResultCallback;
import app.speech2.TtsModelImpl;
import app.speech2.TtsModelImpl2;
import app.speech2.TtsModelImpl3;

import app.ui.listeners.ActivityCallback;
import app.ui.listeners.CompositeCallback;

import app.coroutines.CancellableJob;
import app.coroutines.TaskDispatcher;

import app.media.AnalysisUseCase;
import app.media.AnalyzerBridge;
import app.media.CameraSelection;
import app.media.MediaSessions;
import app.media.PreviewUseCase;
import app.media.ResolutionInfoInternal;

import app.core2.Checks;

import app.analysis.ImageAnalysisBuilder;
import app.cache.EntryRegistry;
import app.callback.Completion;
import androidx.room.Room;
import app.common.SharedHolder;
import app.concurrent.ResultListener;
import app.constraints.ConstraintListening;
import app.dualcamera.DualCameraSession;
import app.func.Action0;
import app.future.Cancelled;
import app.future.ResultFuture;
import app.future.SettableResult;
import app.logging.LogUtil;
import app.preview.ConfigBuilder;
import app.state.AiSessionState;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import constants.AppConstants;
import app.resolution.ResolutionMode;
import app.resolution.ResolutionSelection;
import app.resolution.SizeSelector;
import app.scan.FrameAnalyzer;
import app.scan.ScanCameraController;
import app.scanconfig.ScanSettings;
import app.scanfilter.SizeFilter;
import okhttp3.WebSocket;
import app.state.StateHolder;
import app.state.StateNotifier;
import app.store.EntryStore;
import app.text.StringUtils;
import app.tracking.ConstraintChecker;
import app.work.WorkRuntime;
import app.workdb.SpecDao;
import app.worklog.WorkTags;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value not matched by a case, including negatives, takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that target has the type the kind needs; the check happens only as a cast
     * inside run.
     */
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Shortcut for kind 6, whose only job is to invoke the action.
     */
    public TaskRunnable(Action0 action) {
        this.kind = 6;
        this.target = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CloseableHandle) target).close();
                return;
            // Kinds 1 and 4 set closing before tryRelease, so the release check runs with the
            // session already marked as closing.
            case 1:
                {
                    CameraSession session = (CameraSession) target;
                    session.closing = true;
                    session.tryRelease();
                    return;
                }
            case 2:
                // Kinds 2 and 5 share dispatchPending: every pending item in the map of a registry
                // or a store is dispatched, and a null map does nothing.
                dispatchPending((a0_2) ((EntryRegistry) target).entries);
                return;
            case 3:
                // The carousel's own keyline refresh is private: a new layout recomputes it.
                ((CarouselLayoutManager) target).requestLayout();
                return;
            case 4:
                {
                    DualCameraSession session = (DualCameraSession) target;
                    session.closing = true;
                    session.tryRelease();
                    return;
                }
            case 5:
                dispatchPending((a0_2) ((EntryStore) target).entries);
                return;
            case 6:
                ((Action0) target).invoke();
                return;
            case 7:
                bindCameraUseCases((ScanCameraController) target);
                return;
            case 8:
                {
                    // The controller comes from the target's b field. applyState runs under
                    // controller.lock, so it cannot overlap any other code that takes that lock.
                    SessionController controller = (SessionController) ((x_2) target).b;
                    synchronized (controller.lock) {
                        controller.applyState(true);
                    }
                    return;
                }
            case 9:
                stopLeScan((BluetoothManager) target);
                return;
            case 10:
                {
                    FeatureRepository repository = (FeatureRepository) target;
                    // Kinds 10 and 13 each build a Room database named feature_ai_database on the
                    // application context and store it on their target. Room opens the database on
                    // first use, not in build.
                    repository.database = (FeatureAiDatabase) Room.databaseBuilder(AppUtils.appContext, FeatureAiDatabase.class, "feature_ai_database").build();
                    return;
                }
            case 11:
                initSdks((SdkInitManager) target);
                return;
            case 12:
                ((SuccessCallback) target).onSuccess();
                return;
            case 13:
                {
                    UsageStatisticsManager manager = (UsageStatisticsManager) target;
                    manager.database = (FeatureAiDatabase) Room.databaseBuilder(AppUtils.appContext, FeatureAiDatabase.class, "feature_ai_database").build();
                    return;
                }
            case 14:
                ((CameraDevice) target).close();
                return;
            case 15:
                // Reopens the camera held by the scheduler unless the flag checked in
                // resumeCameraOpen is set.
                resumeCameraOpen((androidx.lifecycle.r0_2) target);
                return;
            case 16:
                flushPending();
                return;
            case 17:
                // Kind 17 calls notifyClosed on each entry, passing the entry itself, in the set's
                // insertion order.
                for (SessionEntry entry : (LinkedHashSet<SessionEntry>) target) {
                    entry.notifyClosed(entry);
                }
                return;
            case 18:
                startRtasr((AiChatCallModel) target);
                return;
            case 19:
                stopAsr((TtsModelImpl3) target);
                return;
            case 20:
                {
                    // Kinds 20 and 21 poll for a transcription result, using the order id or task
                    // id stored on the model that the listener holds.
                    RaasrFileModel model = ((RaasrResultListener) target).model;
                    RaasrFileModel.pollResult(model, model.orderId);
                    return;
                }
            case 21:
                {
                    RaasrModelImpl model = ((RaasrCallbacks) target).model;
                    RaasrModelImpl.pollResult(model, model.taskId);
                    return;
                }
            case 22:
                stopOnlineTts((TtsModelImpl3) target);
                return;
            case 23:
                stopIfApiTts((TtsModelImpl) target);
                return;
            case 24:
                stopMsTts((TtsModelImpl2) target);
                return;
            case 25:
                StateNotifier.dispatch(((StateHolder) target).owner);
                return;
            case 26:
                ((Completion) target).complete();
                return;
            case 27:
                runConstraintTracking();
                return;
            // Queued by runConstraintTracking as a listener on the worker's result, so the
            // constraint-listening job is cancelled whenever that future completes.
            case 28:
                ((CancellableJob) target).cancel(null);
                return;
            default:
                {
                    MultimodalAIChatBgService service = (MultimodalAIChatBgService) target;
                    MultimodalAIChatBgService current = MultimodalAIChatBgService.currentInstance;
                    // 仅等待服务对象上的锁被释放
                    synchronized (service) {
                    }
                    return;
                }
        }
    }

    /**
     * 逐个派发表中的待处理项。
     */
    private void dispatchPending(AbstractMap entries) {
        // A null map is skipped. Items are dispatched in the map's own iteration order, one after
        // another on this thread.
        if (entries != null) {
            for (PendingItem item : (Collection<PendingItem>) entries.values()) {
                item.dispatch();
            }
        }
    }

    /**
     * 批量派发待处理数据，派发后清空。
     */
    private void flushPending() {
        // Takes dispatcher.lock, so items cannot be added to or removed from pending by code
        // holding that lock while the batch is sent and cleared.
        BatchDispatcher dispatcher = (BatchDispatcher) target;
        synchronized (dispatcher.lock) {
            // An empty batch is not dispatched at all, so dispatchAll never receives an empty
            // collection from here.
            if (!dispatcher.pending.isEmpty()) {
                try {
                    dispatcher.dispatchAll(dispatcher.pending);
                } finally {
                    // Clearing in finally means a dispatch that throws still drops the batch, so
                    // the same items are not sent again on the next flush.
                    dispatcher.pending.clear();
                }
                return;
            }
        }
    }

    /**
     * Stops recording first so no more audio is captured, then stops the ASR session when one
     * exists, and clears busy whether or not one did.
     */
    private void stopAsr(@NonNull TtsModelImpl3 b) {
        ((AudioRecorder) b.activeTts).recording = false;
        ASR asr = (ASR) b.listeners;
        if (asr != null) {
            asr.stop(true);
        }
        b.busy = false;
    }

    /**
     * 按约束条件启动被委托的 Worker。
     */
    private void runConstraintTracking() {
        // Every early exit completes worker.result with a failure or retry result. On the success
        // path, the listener added to startTask handles the result instead.
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // A cancelled result means the work was stopped before this ran, so no delegate is created
        // and no result is set.
        if (worker.result.value instanceof Cancelled) {
            return;
        }
        // The delegate's class name comes from the work input data; a missing or non-string value
        // becomes null and the work fails below.
        Object a = worker.params.input.values.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String className = a instanceof String ? (String) a : null;
        WorkLogger get = WorkLogger.get();
        if (className == null || className.length() == 0) {
            get.error(WorkTags.TAG, "No worker to delegate to.");
            SettableResult future = worker.result;
            future.set(new FailureResult());
            return;
        }

        Context context = worker.context;
        WorkerParameters e = worker.platformParams;
        // create may return null. worker.delegate still records the result, and a null result
        // fails the work.
        DelegateWorker created = WorkerCreator.create(context, className, e);
        worker.delegate = created;
        if (created == null) {
            get.debug(WorkTags.TAG, "No worker to delegate to.");
            SettableResult future2 = worker.result;
            future2.set(new FailureResult());
            return;
        }

        // The WorkSpec is looked up by this work's id; if it is no longer stored, the work fails
        // without starting the delegate.
        WorkRuntime m = WorkRuntime.getInstance(worker.context);
        SpecDao dao = m.database.workSpecDao();
        String uuid = worker.params.id.toString();
        WorkSpec spec = dao.getWorkSpec(uuid);
        if (spec == null) {
            SettableResult future3 = worker.result;
            String tag = WorkTags.TAG;
            future3.set(new FailureResult());
            return;
        }

        SharedHolder trackers = m.trackers;
        ConstraintChecker checker = new ConstraintChecker(trackers);
        TaskDispatcher dispatcher = (TaskDispatcher) m.taskExecutor.dispatcher;
        // Starts listening for constraint changes on this spec before the check below, so
        // constraint loss while the delegate runs can be seen.
        CancellableJob job = ConstraintListening.listen(checker, spec, dispatcher, worker);
        // The listener is added before the constraint check, so every outcome after this point,
        // the retry below included, cancels the listening job once worker.result completes.
        worker.result.addListener(new TaskRunnable(28, job), new ResultListener(4));
        // If the constraints do not hold right now, the work asks for a retry instead of starting
        // the delegate.
        if (!checker.allMet(spec)) {
            get.debug(WorkTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
            SettableResult future5 = worker.result;
            future5.set(new RetryResult());
            return;
        }

        get.debug(WorkTags.TAG, "Constraints met for delegate ".concat(className));
        try {
            DelegateWorker delegate = worker.delegate;
            ResultFuture startTask = delegate.startWork();
            // The delegate's result is handled by the listener on worker.params.executor. This
            // method does not wait for it.
            startTask.addListener(new DispatchRunnable(worker, 7, startTask), worker.params.executor);
        } catch (Throwable throwable) {
            String tag = WorkTags.TAG;
            // The message names the delegate class, so a failing startWork can be traced to its
            // worker.
            String message = StringUtils.concat("Delegated worker ", className, " threw exception in startWork.");
            // The stack trace is logged only when debug logging is enabled.
            if (get.level <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
            // worker.constraintsLost is read under worker.lock. If it is set, the exception is
            // treated as lost constraints and retried; otherwise the work fails.
            synchronized (worker.lock) {
                if (worker.constraintsLost) {
                    get.debug(tag, "Constraints were unmet, Retrying.");
                    SettableResult future6 = worker.result;
                    future6.set(new RetryResult());
                } else {
                    SettableResult future7 = worker.result;
                    future7.set(new FailureResult());
                }
            }
        }
    }

    /**
     * Stops the online engine if one is active, then clears busy and drops every queued request.
     * The end of playback is reported even when nothing was playing.
     */
    private void stopOnlineTts(@NonNull TtsModelImpl3 b) {
        if ((OnlineTTS) b.activeTts != null) {
            FileLogger.info("TTSModelImpl", "stopTTS = " + (OnlineTTS) b.activeTts);
            ((OnlineTTS) b.activeTts).stop();
        }
        b.busy = false;
        ((LinkedList) b.pending).clear();
        b.notifyPlayEnd("TTSModelImpl");
    }

    private void stopIfApiTts(@NonNull TtsModelImpl b) {
        // OkHttp's cancel drops the socket at once and discards messages still queued, with no
        // closing handshake. The handle is nulled so a second stop does nothing more.
        WebSocket socket = (WebSocket) b.handle;
        if (socket != null) {
            socket.cancel();
            b.handle = null;
        }
        // Playing is cleared and the queue emptied whether or not a socket existed, and the end of
        // playback is reported in both cases.
        b.playing = false;
        ((LinkedList) b.queue).clear();
        b.notifyPlayEnd("TTSModelImplIfApi");
    }

    private void stopMsTts(@NonNull TtsModelImpl2 b) {
        // The synthesizer is detached from the model and its state reset before close, so the
        // model is already idle even if close throws.
        SpeechSynthesizer g = b.synthesizer;
        b.synthesizer = null;
        b.speaking = false;
        b.requestQueue.clear();
        if (g != null) {
            FileLogger.info("TTSModelImplMs", "stopTTS");
            // Listeners are removed before close, so no synthesis event reaches the model while
            // the synthesizer shuts down. A failure here is logged, not thrown.
            try {
                g.SynthesisStarted.removeEventListener(b.startListener);
                g.Synthesizing.removeEventListener(b.synthesizingListener);
                g.SynthesisCompleted.removeEventListener(b.completedListener);
                g.SynthesisCanceled.removeEventListener(b.canceledListener);
                g.close();
            } catch (Exception e) {
                LogUtil.logError(e, new StringBuilder("Error stopping synthesizer: "), "TTSModelImplMs");
            }
            // The end of playback is reported only when a synthesizer existed; with none, the
            // state is reset quietly.
            b.notifyPlayEnd("TTSModelImplMs");
        }
    }

    private void stopLeScan(@NonNull BluetoothManager b) {
        BluetoothLeScanner scanner = b.leScanner;
        BluetoothAdapter adapter = b.adapter;
        // The scan is stopped only when the adapter exists and is enabled and a scanner was
        // obtained; otherwise this does nothing.
        if (adapter != null && adapter.isEnabled() && scanner != null) {
            FileLogger.info("BluetoothManager", "stopLeScan");
            // The pending scanStopTask is removed first, so a delayed stop does not run again
            // after this stop.
            b.handler.removeCallbacks(b.scanStopTask);
            scanner.stopScan(b.scanCallback);
        }
    }

    /**
     * 启动实时语音转写。
     */
    private void startRtasr(@NonNull AiChatCallModel a) {
        // Does nothing while llmCalling is set, so a second call during a running session does not
        // replace the RTASR instance.
        if (!a.llmCalling) {
            int region = AppStateHolder.state.mode;
            // MODE_EU selects the EU region; every other mode, including MODE_SPEEX, uses the SG
            // region.
            if (region == AppConstants.MODE_EU) {
                a.rtasr = new RTASR(null, RegionType.EU_TYPE);
            } else {
                a.rtasr = new RTASR(null, RegionType.SG_TYPE);
            }
            a.rtasr.registerCallbacks(new AiChatRtasrCallbacks(a));
            // The raw language code is set first and replaced below by the entry's ASR language
            // when the lookup finds one.
            a.rtasr.lang(a.language);
            FileLogger.info("AIChatCallModelImpl", "spokenManLanguage = " + a.language);
            LanguageItem entry = LanguageLists.findLanguage(a.language, LanguageLists.getIstLanguages());
            // If the language is not in the list, start is never called and llmCalling stays
            // false, although the RTASR object has already been created and its callbacks
            // registered.
            if (entry != null) {
                a.rtasr.lang(entry.asrLanguage);
                a.rtasr.OstAccent(entry.asrAccent);
                a.rtasr.OstDomain(entry.asrDomain);
                a.rtasr.OstDwa("wpgs");
                a.rtasr.vadMdn(2);
                if (region == AppConstants.MODE_SPEEX) {
                    a.rtasr.OstEncoding("speex");
                }
                int start = a.rtasr.start("AIChatCallModelImpl");
                LogUtil.logWithCode(start, "mRTASR.start ret:", "AIChatCallModelImpl");
                // A return of 0 counts as started: llmCalling is set and the end callback gets a
                // RUNNING state. Recording starts only when the model is connected and a record
                // service exists. Any other code leaves llmCalling false, so a later call tries
                // again.
                if (start == 0) {
                    a.llmCalling = true;
                    StateInfo info = new StateInfo(AiSessionState.RUNNING);
                    ResultCallback callback = a.endCallback;
                    if (callback != null) {
                        callback.onResult(info);
                    }
                    if (a.connected) {
                        AiCallRecordService recordService = a.recordService;
                        if (recordService != null) {
                            recordService.startRecording();
                        }
                    }
                } else {
                    a.llmCalling = false;
                }
            }
        }
    }

    /**
     * 在相机处于重开状态时再次打开相机。
     */
    private void resumeCameraOpen(@NonNull androidx.lifecycle.r0_2 r0) {
        // Does nothing when flag b is set. Otherwise the camera state must be 7 or 8, checked by
        // Checks.require with a null message, before the device is opened, either forced or
        // normally as shouldForceOpen decides.
        if (!r0.b) {
            Checks.require(null, ((ReopenScheduler) r0.d).camera.state == 8 || ((ReopenScheduler) r0.d).camera.state == 7);
            if (((ReopenScheduler) r0.d).shouldForceOpen()) {
                ((ReopenScheduler) r0.d).camera.forceOpen(true);
            } else {
                ((ReopenScheduler) r0.d).camera.openDevice(true);
            }
        }
    }

    /**
     * 初始化讯飞 SDK，配置未变化时直接返回成功。
     */
    private void initSdks(@NonNull SdkInitManager b) {
        // Outcomes in order: a blank license reports failure and touches no SDK; aiPlatform 2
        // reports success at once; a prior successful init with the same cloud flag and uid
        // reports success without reinitializing. Anything else reinitializes both SDKs.
        AuthManager profile = LicenseManagerHolder.manager;
        String uid = profile.license;
        if (AppUtils.isBlank(uid)) {
            FileLogger.warn("SDKInitManager", "SDK\u521d\u59cb\u5316 skipped: license is empty");
            b.notifyInitFinished(false);
        } else {
            AppConfig appConfig = AppStateHolder.state;
            boolean oversea = appConfig.isCloudMode();
            if (profile.aiPlatform == 2) {
                FileLogger.debug("SDKInitManager", "isSupportMsOnly direct success");
                b.notifyInitFinished(true);
            } else if (SdkInitManager.initialized && b.lastOversea == oversea && uid.equals(b.lastUid)) {
                b.notifyInitFinished(true);
            } else {
                // When an earlier init succeeded under another cloud flag or uid, media sessions
                // are reset and the wake-up manager and both SDKs are shut down before the new
                // init.
                if (SdkInitManager.initialized && (b.lastOversea != oversea || !uid.equals(b.lastUid))) {
                    MediaSessions.resetAll();
                    IvwManager ivwManager = IvwManagerHolder.manager;
                    ivwManager.stop();
                    ivwManager.initialized = false;
                    SparkChain.getInst().unInit();
                    AiHelper.getInst().unInit();
                }
                FileLogger.debug("SDKInitManager", "initIflySDK uid = " + uid);
                FileLogger.debug("SDKInitManager", "initIflySDK isOversea = " + appConfig.isCloudMode());
                // The lowercased uid is what both SDKs receive. lastUid is set to it on success
                // but is overwritten with the original uid below, and that original value is what
                // the check above compares next time.
                String lowerUid = uid.toLowerCase();
                boolean initOk = false;
                // With no context, SparkChain is not initialized and initOk stays false, so the
                // whole call reports failure.
                if (b.context == null) {
                    FileLogger.error("SDKInitManager", "appContext Not init");
                } else {
                    FileLogger.debug("SDKInitManager", "initSparkChainSDK");
                    SparkChainConfig config = SparkChainConfig.builder();
                    Type keyType = Key.listType;
                    config.appID(Key.getIflyAppId(appConfig.isCloudMode())).apiKey(Key.getIflyApiKey(appConfig.isCloudMode())).apiSecret(Key.getIflyApiSecret(appConfig.isCloudMode())).uid(lowerUid)
                            .apiType(appConfig.isCloudMode() ? ApiType.TYPE_SG : ApiType.TYPE_CH)
                            .logPath(FileLogger.logDir(new Date()) + "sparkchain.log").logLevel(0);
                    // A return of 0 is the only case that sets initOk; any other value is logged
                    // along with its code.
                    int init = SparkChain.getInst().init(b.context, config);
                    LogUtil.logWithCode(init, "initSparkChainSDK result ", "SDKInitManager");
                    if (init == 0) {
                        b.lastUid = lowerUid;
                        initOk = true;
                    }
                }
                // This SDK is set up whether or not SparkChain succeeded; its own outcome goes to
                // b.initCallback and does not change initOk.
                if (b.context == null) {
                    FileLogger.error("SDKInitManager", "initAiKitSDK Not init");
                } else {
                    FileLogger.debug("SDKInitManager", "initAiKitSDK");
                    String filesDir = String.valueOf(b.context.getFilesDir());
                    String separator = File.separator;
                    // workDir is the app files directory followed by iflytek and a trailing
                    // separator.
                    String workDir = filesDir + separator + "iflytek" + separator;
                    SdkInitManager.copyAssetsToPhone(b.context, "iflytek");
                    boolean overseaKeys = appConfig.isCloudMode();
                    BaseLibrary.Params.Builder builder = BaseLibrary.Params.builder();
                    Type keyType = Key.listType;
                    var keys = KeyManagerHolder.keyManager;
                    BaseLibrary.Params params = builder.appId(keys.getValue(overseaKeys ? "ifly_app_id_oversea"
                            : "ifly_app_id")).apiKey(keys.getValue(overseaKeys ? "ifly_api_key_oversea" : "ifly_api_key"))
                            .apiSecret(keys.getValue(overseaKeys ? "ifly_api_secret_oversea" : "ifly_api_secret")).workDir(workDir)
                            .customDeviceId(lowerUid).authInterval(86400).build();
                    // The host is chosen by the same cloud-mode flag that picked the oversea keys,
                    // so keys and host always match.
                    if (overseaKeys) {
                        AiHelper.getInst().setConfig("host", "aee-api-gp.xf-yun.com");
                    } else {
                        AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
                    }
                    // The listener is registered before initEntry, so the init result cannot
                    // arrive before anyone is listening.
                    AiHelper.getInst().registerListener(b.initCallback);
                    AiHelper.getInst().initEntry(b.context, params);
                }
                // This is set only when the SparkChain init returned 0. The next call with the same
                // flag and uid then returns success without initializing again.
                SdkInitManager.initialized = initOk;
                // The flag and uid are stored even after a failed init; the next call still
                // reinitializes, because the success shortcut also requires initialized.
                b.lastOversea = oversea;
                b.lastUid = uid;
                b.notifyInitFinished(initOk);
            }
        }
    }

    /**
     * 创建预览与图像分析用例并绑定到相机。
     */
    private void bindCameraUseCases(ScanCameraController e2) {
        // Builds a preview and an analysis use case, each with a resolution selection from the
        // scanner settings, attaches FrameAnalyzer on a new single-thread executor, then binds
        // both to the lifecycle owner through the camera provider. Any exception, including a
        // failed or interrupted provider future, is logged and the bind is skipped.
        try {
            LinkedHashSet set = new LinkedHashSet<>();
            // The selection starts from an empty set, so the camera choice is left to
            // CameraSelection's defaults.
            CameraSelection selector = new CameraSelection(set);
            ScanSettings frameMeta = e2.settings;
            ConfigBuilder previewBuilder = new ConfigBuilder(3);
            ResolutionMode lensStr = (ResolutionMode) frameMeta.resolutionMode;
            SizeSelector sizeSelector = new SizeSelector((Size) frameMeta.previewSize);
            SizeFilter adapter = new SizeFilter(frameMeta, 1);
            // Preview sizing uses previewSize with a SizeFilter built with 1; the analysis side
            // below uses analysisSize and 0.
            ResolutionSelection resolutionSelection = new ResolutionSelection(lensStr, sizeSelector, adapter);
            MutableConfig previewConfig = previewBuilder.config;
            ConfigOption resolutionOption = CaptureKeys.RESOLUTION_OPTION;
            previewConfig.insert(resolutionOption, resolutionSelection);
            ImmutableConfig immutableConfig = new ImmutableConfig(ConfigFactory.copyOf(previewBuilder.config));
            // validate checks the finished preview config before the use case is built from it.
            CaptureKeys.validate(immutableConfig);
            PreviewUseCase preview = new PreviewUseCase(immutableConfig);
            preview.surfaceExecutor = PreviewUseCase.DEFAULT_EXECUTOR;
            preview.setSurfaceProvider(e2.previewView.getSurfaceProvider());

            ScanSettings captureConfig = e2.settings;
            ImageAnalysisBuilder imageAnalysisBuilder = new ImageAnalysisBuilder();
            imageAnalysisBuilder.config.insert(AnalysisConfig.OUTPUT_FORMAT_OPTION, 1);
            imageAnalysisBuilder.config.insert(AnalysisConfig.STRATEGY_OPTION, 0);
            ResolutionMode lensStr1 = (ResolutionMode) captureConfig.resolutionMode;
            SizeSelector sizeSelector1 = new SizeSelector((Size) captureConfig.analysisSize);
            SizeFilter adapter1 = new SizeFilter(captureConfig, 0);
            ResolutionSelection resolutionSelection1 = new ResolutionSelection(lensStr1, sizeSelector1, adapter1);
            // The same resolution option key used for preview carries the analysis selection.
            imageAnalysisBuilder.config.insert(resolutionOption, resolutionSelection1);
            AnalysisConfig analysisConfig = new AnalysisConfig(ConfigFactory.copyOf(imageAnalysisBuilder.config));
            CaptureKeys.validate(analysisConfig);
            AnalysisUseCase analysis = new AnalysisUseCase(analysisConfig);
            // A new single-thread executor is made on each bind, so frames reach the analyzer one
            // at a time and in order.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            FrameAnalyzer callback = new FrameAnalyzer(e2);

            // Bridge listener, executor and analyzer are all set under analyzerLock;
            // onAnalyzerAttached runs only when no analyzer was set before this call.
            synchronized (analysis.analyzerLock) {
                AnalyzerBridge bridge = analysis.bridge;
                if (bridge != null) {
                    CompositeCallback listener = new CompositeCallback(6, callback);
                    // The bridge's listener and executor are set together under bridge.lock, so
                    // code holding that lock never sees one without the other.
                    synchronized (bridge.lock) {
                        bridge.listener = listener;
                        bridge.executor = executorService;
                    }
                }
                if (analysis.analyzer == null) {
                    analysis.onAnalyzerAttached();
                }
                analysis.analyzerExecutor = executorService;
                analysis.analyzer = callback;
            }

            // This step runs only on a rebind, when a camera from an earlier bind is still held,
            // and happens before the new bind.
            if (e2.camera != null) {
                ((androidx.camera.lifecycle.g) e2.providerFuture.get()).a.e();
            }
            // get blocks until the provider future completes; the camera is stored so the next
            // bind takes the branch above.
            e2.camera = ((androidx.camera.lifecycle.g) e2.providerFuture.get()).a(e2.lifecycleOwner, selector, preview, analysis);
            // Each resolution is logged only when its use case reports resolution info.
            ActivityCallback previewInfo = preview.resolutionInfo();
            if (previewInfo != null) {
                LogX.d("Preview resolution: " + ((ResolutionInfoInternal) previewInfo.payload).resolution);
            }
            ActivityCallback analysisInfo = analysis.resolutionInfo();
            if (analysisInfo != null) {
                LogX.d("ImageAnalysis resolution: " + ((ResolutionInfoInternal) analysisInfo.payload).resolution);
            }
        } catch (Exception e) {
            LogX.e(e);
        }
    }
}
