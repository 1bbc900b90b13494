/*
 * Connects many recording clients to their bound services through one ServiceConnection class. The
 * int type chosen at construction selects a switch branch in both callbacks, and target is the
 * client that the branch casts to its concrete class. On connect, a branch takes the service out
 * of the binder and stores it and a bound flag on the target. It then installs a listener that
 * holds this connection. Types 1, 2, 4, 16, 17 and 18 also post a delayed start task, types 5 to
 * 15 and the fallback resume recording when asked, and types 0 and 3 do nothing more. On
 * disconnect, the same branch clears the flag and, for some types, drops the service or reports a
 * stopped state.
 */
package app.chat2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calralix.audio.R;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AiCallRecordService;
import com.selviro.ai.service.AudioRecordService;
import com.selviro.ai.service.SystemAudioRecordService;
import com.selviro.ai.ui.HongEnWebActivity;

import org.json.JSONObject;

import app.ai.callback.AiMultiplexHandler;
import app.ai.tasks.AiCallRecordBinder;
import app.ai.tasks.AudioRecordBinder;
import app.ai.tasks.ServiceBinder;
import app.assistant.MultiSourceAdapter;
import app.callback.CallbackDispatcher;
import app.speech2.AiCallAsrTask;
import app.speech2.AiChatCallModel;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AiChatSession;
import app.speech2.AsrTask;
import app.speech2.AsrTask2;
import app.speech2.AsrTask3;
import app.speech2.FreeTalkModelImpl;
import app.speech2.FreeTalkModelImpl2;
import app.speech2.FreeTalkModelImpl3;
import app.speech2.RTASRModelImpl;
import app.speech2.RTASRModelImplIfAll;
import app.speech2.RealtimeRecordModel;
import app.speech2.ResultCallback;
import app.speech2.RtasrModelImpl;
import app.speech2.RtasrModelImpl2;
import app.speech2.RtasrRecordModel;
import app.speech2.SocketTask;
import model.FreeTalkModel;
import app.speech2.SparkVoiceAssistant;
import app.speech2.TranslationAsrModel;
import app.speech2.TtsTask;
import app.speech2.VoiceAssistantModelImpl;
import app.speech2.VoiceAssistantModelImpl2;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;
import app.voice2.ActivityActionCallbackWrapper;
import app.voice2.VoiceCallbackHandler;
import app.state.AiSessionState;

/**
 * The connection keeps no binding state of its own. Every decision is read from the two final
 * fields, and bound flags live on the target.
 */
public final class RecordServiceConnection implements ServiceConnection {
    /**
     * Selects the branch in both callbacks. It must agree with both the target's class and the
     * binder class the service returns, or the casts throw ClassCastException. Only 0 to 18 have
     * their own branches; every other value goes to the web activity branch.
     */
    public final int type;
    /**
     * The client that owns this binding. Each branch casts it to one concrete class and writes
     * that class's service and bound-flag fields.
     */
    public final Object target;

    public RecordServiceConnection(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Android calls this on the main thread when the bind succeeds. It is called again if the
     * service process restarts after onServiceDisconnected, so each branch re-stores the service
     * and re-installs its listener rather than relying on earlier state.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        switch (type) {
            case 0: {
                // Type 0 expects a ServiceBinder holding a SystemAudioRecordService.
                // TranslateViewModel only receives the serviceBound flag, not a reference to the
                // service.
                ServiceBinder recordBinder = (ServiceBinder)binder;
                TranslateViewModel viewModel = (TranslateViewModel)target;

                SystemAudioRecordService audioService = recordBinder.service;
                // 设置服务绑定状态
                viewModel.serviceBound = true;
                // 设置状态监听器
                ResultDispatcher listener = new ResultDispatcher(5, this);
                // The listener is the service's only link back, and it is handed this connection
                // rather than the view model.
                audioService.captureListener = listener;
                return;
            }
            case 1: {
                // Types 1 to 4 and 16 to 18 reach an AiCallRecordService through
                // AiCallRecordBinder and set its listener field. Types 5 to 15 use
                // AudioRecordBinder and the stateListener field instead.
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                AiChatSession viewModel = (AiChatSession)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                // recordService is the same object as audioService; the branch uses either name
                // for the one service.
                AiCallRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.serviceBound = true;
                // 设置状态监听器
                CallbackDispatcher listener = new CallbackDispatcher(8, this);
                recordService.listener = listener;

                // The session's task is posted to the shared main handler to run 500 ms later
                // instead of running inside this callback. It is built with the session and the
                // selector 2.
                AiCallAsrTask task = new AiCallAsrTask(viewModel, 2);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            case 2: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                // Type 2 follows type 1, but AiChatCallModelImpl's flag is named bound and the
                // delayed task is an AsrTask.
                AiChatCallModelImpl viewModel = (AiChatCallModelImpl)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                AiCallRecordService recordService = audioService;
                viewModel.bound = true;
                viewModel.recordService = audioService;
                // 设置状态监听器
                ActivityActionCallbackWrapper listener = new ActivityActionCallbackWrapper(6, this);
                recordService.listener = listener;

                AsrTask task = new AsrTask(viewModel, 2);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            case 3: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                // Type 3 stops after the listener is set. Nothing is posted or started, so
                // connected is the only sign of the binding AiChatCallModel gets here.
                AiChatCallModel viewModel = (AiChatCallModel)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                AiCallRecordService recordService = audioService;
                viewModel.connected = true;
                viewModel.recordService = audioService;
                // 设置状态监听器
                MultiSourceAdapter listener = new MultiSourceAdapter(11, this);
                recordService.listener = listener;
                return;
            }
            case 4: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                // Type 4 follows type 1 with AiChatCallModelSpark and posts a SocketTask with
                // selector 4 after 500 ms.
                AiChatCallModelSpark viewModel = (AiChatCallModelSpark)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                AiCallRecordService recordService = audioService;
                viewModel.serviceBound = true;
                viewModel.recordService = audioService;
                // 设置状态监听器
                VoiceCallbackHandler listener = new VoiceCallbackHandler(6, this);
                recordService.listener = listener;

                SocketTask task = new SocketTask(viewModel, 4);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            case 5: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                // Types 5 to 15 share one pattern: store the service and bound flag, label the
                // service's notification, install stateListener, then start recording only if the
                // model's running flag is set. A model already marked running before the bind or
                // before a reconnect therefore resumes capture here.
                FreeTalkModelImpl viewModel = (FreeTalkModelImpl)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.serviceBound = true;
                // 设置通知文本
                Context context = viewModel.context;
                // Types 5 to 8 use the free-talk title, types 9 and 15 the
                // simultaneous-interpretation title, and the rest the recording title. Every
                // branch uses the same recognition text as content.
                int titleResId = R.string.ysai_ai_free_talk;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                ActivityActionCallbackWrapper stateListener = new ActivityActionCallbackWrapper(8, this);
                // Set through the model's field, which at this point holds the same service as
                // recordService.
                viewModel.recordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.recordService.startRecording();
                }
                return;
            }
            case 6: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                // Same steps as type 5 for FreeTalkModelImpl2, whose service field is named
                // audioService, with a MultiSourceAdapter as listener.
                FreeTalkModelImpl2 viewModel = (FreeTalkModelImpl2)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                viewModel.audioService = audioService;
                viewModel.serviceBound = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_ai_free_talk;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                MultiSourceAdapter stateListener = new MultiSourceAdapter(13, this);
                viewModel.audioService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioService.startRecording();
                }
                return;
            }
            case 7: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                // Same steps as type 5 for FreeTalkModelImpl3, whose flag is named bound, with a
                // VoiceCallbackHandler as listener.
                FreeTalkModelImpl3 viewModel = (FreeTalkModelImpl3)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.bound = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_ai_free_talk;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                VoiceCallbackHandler stateListener = new VoiceCallbackHandler(8, this);
                viewModel.recordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.recordService.startRecording();
                }
                return;
            }
            case 8: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                // Same steps for FreeTalkModel, whose service field is audioRecordService, with an
                // AiMultiplexHandler as listener.
                FreeTalkModel viewModel = (FreeTalkModel)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService audioRecordService = audioService;
                viewModel.audioRecordService = audioService;
                viewModel.serviceBound = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_ai_free_talk;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                audioRecordService.titleText = title;
                audioRecordService.contentText = content;
                // 设置状态监听器
                AiMultiplexHandler stateListener = new AiMultiplexHandler(13, this);
                viewModel.audioRecordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioRecordService.startRecording();
                }
                return;
            }
            case 9: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RtasrRecordModel viewModel = (RtasrRecordModel)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                viewModel.audioService = audioService;
                // For RtasrRecordModel the bound flag is the field named recording. It is true
                // while bound and false after disconnect, whether or not capture has started;
                // running is what decides the start below.
                viewModel.recording = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_simultaneous_interpretation;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                ActivityActionCallbackWrapper stateListener = new ActivityActionCallbackWrapper(9, this);
                viewModel.audioService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioService.startRecording();
                }
                return;
            }
            case 10: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RTASRModelImpl viewModel = (RTASRModelImpl)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                // cacheFlag carries the binding state for RTASRModelImpl and is cleared again in
                // onServiceDisconnected.
                viewModel.cacheFlag = true;
                viewModel.recordService = audioService;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_recording;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                MultiSourceAdapter stateListener = new MultiSourceAdapter(14, this);
                viewModel.recordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.recordService.startRecording();
                }
                return;
            }
            case 11: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RTASRModelImplIfAll viewModel = (RTASRModelImplIfAll)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                // RTASRModelImplIfAll keeps its binding state in bound and its service in
                // audioService.
                viewModel.bound = true;
                viewModel.audioService = audioService;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_recording;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                VoiceCallbackHandler stateListener = new VoiceCallbackHandler(9, this);
                viewModel.audioService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioService.startRecording();
                }
                return;
            }
            case 12: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RtasrModelImpl viewModel = (RtasrModelImpl)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                // No alias is taken here; the notification text is written on audioService
                // directly, which is the same object the model stores.
                viewModel.audioService = audioService;
                viewModel.serviceBound = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_recording;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                audioService.titleText = title;
                audioService.contentText = content;
                // 设置状态监听器
                AiMultiplexHandler stateListener = new AiMultiplexHandler(14, this);
                viewModel.audioService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioService.startRecording();
                }
                return;
            }
            case 13: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RealtimeRecordModel viewModel = (RealtimeRecordModel)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                viewModel.recordService = audioService;
                // hasService is RealtimeRecordModel's bound flag, reset to false on disconnect.
                viewModel.hasService = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_recording;
                String title = context.getString(titleResId);

                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);

                // 设置通知内容
                recordService.titleText = title;
                recordService.contentText = content;

                // 设置录音回调
                CallbackDispatcher stateListener = new CallbackDispatcher(12, this);
                viewModel.recordService.stateListener = stateListener;

                // 如果之前是运行状态，自动开始录音
                if (viewModel.running && !viewModel.audioEnabled) {
                    viewModel.recordService.startRecording();
                }
                return;
            }
            case 14: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                RtasrModelImpl2 viewModel = (RtasrModelImpl2)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService recordService = audioService;
                // pcmOpened is the field RtasrModelImpl2 uses as its bound flag, and
                // onServiceDisconnected clears it.
                viewModel.pcmOpened = true;
                viewModel.recordService = audioService;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_recording;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                recordService.titleText = title;
                recordService.contentText = content;
                // 设置状态监听器
                ActivityActionCallbackWrapper stateListener = new ActivityActionCallbackWrapper(10, this);
                viewModel.recordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.recordService.startRecording();
                }
                return;
            }
            case 15: {
                AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                TranslationAsrModel viewModel = (TranslationAsrModel)target;

                // 设置服务绑定状态
                AudioRecordService audioService = recordBinder.service;
                AudioRecordService audioRecordService = audioService;
                viewModel.audioRecordService = audioService;
                // As in type 9, TranslationAsrModel's bound flag is the field named recording.
                viewModel.recording = true;
                // 设置通知文本
                Context context = viewModel.context;
                int titleResId = R.string.ysai_simultaneous_interpretation;
                String title = context.getString(titleResId);
                int contentResId = R.string.ysai_recording_recognition;
                String content = context.getString(contentResId);
                audioRecordService.titleText = title;
                audioRecordService.contentText = content;
                // 设置状态监听器
                MultiSourceAdapter stateListener = new MultiSourceAdapter(15, this);
                viewModel.audioRecordService.stateListener = stateListener;
                // 如果之前是运行状态，自动开始录音
                if (viewModel.running) {
                    viewModel.audioRecordService.startRecording();
                }
                return;
            }

            case 16: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                VoiceAssistantModelImpl viewModel = (VoiceAssistantModelImpl)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                // Type 16 follows type 1 for VoiceAssistantModelImpl and posts an AsrTask2 with
                // selector 4 after 500 ms.
                AiCallRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.serviceBound = true;
                // 设置状态监听器
                VoiceCallbackHandler listener = new VoiceCallbackHandler(10, this);
                recordService.listener = listener;

                AsrTask2 task = new AsrTask2(viewModel, 4);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            case 17: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                VoiceAssistantModelImpl2 viewModel = (VoiceAssistantModelImpl2)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                AiCallRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.serviceBound = true;
                // 设置状态监听器
                AiMultiplexHandler listener = new AiMultiplexHandler(15, this);
                recordService.listener = listener;

                // Type 17 posts an AsrTask3 with selector 3 for VoiceAssistantModelImpl2, after
                // the same 500 ms delay.
                AsrTask3 task = new AsrTask3(viewModel, 3);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            case 18: {
                AiCallRecordBinder recordBinder = (AiCallRecordBinder)binder;
                SparkVoiceAssistant viewModel = (SparkVoiceAssistant)target;

                // 设置服务绑定状态
                AiCallRecordService audioService = recordBinder.service;
                AiCallRecordService recordService = audioService;
                viewModel.recordService = audioService;
                viewModel.serviceBound = true;
                // 设置状态监听器
                CallbackDispatcher listener = new CallbackDispatcher(13, this);
                recordService.listener = listener;

                // Type 18 posts a TtsTask with selector 5 for SparkVoiceAssistant after 500 ms.
                TtsTask task = new TtsTask(viewModel, 5);
                MainHandlerHolder.mainHandler.postDelayed(task, 500L);
                return;
            }
            default: {
                // The fallback checks the binder class before casting. A binder that is not an
                // AudioRecordBinder is reported to the activity through reportError, and nothing
                // is stored, so serviceBound keeps its previous value.
                if (!(binder instanceof AudioRecordBinder)) {
                    HongEnWebActivity activity = (HongEnWebActivity)target;
                    int errorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
                    String errorMessage = "录音服务绑定失败";
                    activity.reportError(errorMessage);
                } else {
                    AudioRecordBinder recordBinder = (AudioRecordBinder)binder;
                    HongEnWebActivity activity = (HongEnWebActivity)target;

                    // 设置服务绑定状态
                    AudioRecordService audioService = recordBinder.service;
                    AudioRecordService recordService = audioService;
                    // The activity is itself the Context, so the notification strings come from
                    // its resources.
                    activity.recordService = audioService;
                    activity.serviceBound = true;
                    // 设置通知文本
                    Context context = activity;
                    int titleResId = R.string.ysai_recording;
                    String title = context.getString(titleResId);
                    int contentResId = R.string.ysai_recording_recognition;
                    String content = context.getString(contentResId);
                    recordService.titleText = title;
                    recordService.contentText = content;
                    // 设置状态监听器
                    AiMultiplexHandler stateListener = new AiMultiplexHandler(28, this);
                    activity.recordService.stateListener = stateListener;
                    // 如果之前请求了录音：已在录音则通知状态，否则开始录音
                    if (activity.recordingRequested) {
                        if (activity.recordService.isRecording()) {
                            HongEnWebActivity.notifyRecordingState(activity, true);
                        } else {
                            activity.recordService.startRecording();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Android calls this when the service's process is lost, not when unbindService is called.
     * Each branch clears the target's bound flag so the connection is no longer treated as live.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (type) {
            case 0: {
                TranslateViewModel viewModel = (TranslateViewModel)target;
                viewModel.serviceBound = false;
                // 录音服务已断开
                return;
            }
            case 1: {
                AiChatSession viewModel = (AiChatSession)target;
                viewModel.serviceBound = false;
                // Types 1 to 3 build a STOPPED StateInfo and pass it to the model's callback when
                // one is set; with a null callback the report is skipped.
                StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
                ResultCallback stateCallback = viewModel.stateCallback;
                if (stateCallback != null) {
                    stateCallback.onResult(stateInfo);
                }
                return;
            }
            case 2: {
                // Types 2 and 3 write the disconnect to FileLogger under their own tags, then
                // follow the type 1 steps.
                String tag = "AIChatCallModelImplMs";
                String message = "onServiceDisconnected";
                FileLogger.log(tag, message);
                AiChatCallModelImpl viewModel = (AiChatCallModelImpl)target;
                viewModel.bound = false;
                StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
                ResultCallback stateListener = viewModel.stateListener;
                if (stateListener != null) {
                    stateListener.onResult(stateInfo);
                }
                return;
            }
            case 3: {
                String tag = "AIChatCallModelImpl";
                String message = "onServiceDisconnected";
                FileLogger.log(tag, message);
                AiChatCallModel viewModel = (AiChatCallModel)target;
                viewModel.connected = false;
                StateInfo stateInfo = new StateInfo(AiSessionState.STOPPED);
                ResultCallback endCallback = viewModel.endCallback;
                if (endCallback != null) {
                    endCallback.onResult(stateInfo);
                }
                return;
            }
            case 4: {
                AiChatCallModelSpark viewModel = (AiChatCallModelSpark)target;
                // Types 0, 4 and 16 to 18 only clear the flag and leave any stored service
                // reference untouched.
                viewModel.serviceBound = false;
                // 录音服务已断开
                return;
            }
            case 5: {
                FreeTalkModelImpl viewModel = (FreeTalkModelImpl)target;
                viewModel.serviceBound = false;
                // From type 5 through 15 the stored service is set to null as well, so the model
                // no longer holds the lost service.
                viewModel.recordService = null;
                return;
            }
            case 6: {
                FreeTalkModelImpl2 viewModel = (FreeTalkModelImpl2)target;
                viewModel.serviceBound = false;
                viewModel.audioService = null;
                return;
            }
            case 7: {
                FreeTalkModelImpl3 viewModel = (FreeTalkModelImpl3)target;
                viewModel.bound = false;
                viewModel.recordService = null;
                return;
            }
            case 8: {
                FreeTalkModel viewModel = (FreeTalkModel)target;
                viewModel.serviceBound = false;
                viewModel.audioRecordService = null;
                return;
            }
            case 9: {
                RtasrRecordModel viewModel = (RtasrRecordModel)target;
                viewModel.recording = false;
                viewModel.audioService = null;
                return;
            }
            case 10: {
                RTASRModelImpl viewModel = (RTASRModelImpl)target;
                viewModel.cacheFlag = false;
                viewModel.recordService = null;
                return;
            }
            case 11: {
                RTASRModelImplIfAll viewModel = (RTASRModelImplIfAll)target;
                viewModel.bound = false;
                viewModel.audioService = null;
                return;
            }
            case 12: {
                RtasrModelImpl viewModel = (RtasrModelImpl)target;
                viewModel.serviceBound = false;
                viewModel.audioService = null;
                return;
            }
            case 13: {
                RealtimeRecordModel viewModel = (RealtimeRecordModel)target;
                viewModel.hasService = false;
                viewModel.recordService = null;
                return;
            }
            case 14: {
                RtasrModelImpl2 viewModel = (RtasrModelImpl2)target;
                viewModel.pcmOpened = false;
                viewModel.recordService = null;
                return;
            }
            case 15: {
                TranslationAsrModel viewModel = (TranslationAsrModel)target;
                viewModel.recording = false;
                viewModel.audioRecordService = null;
                return;
            }
            case 16: {
                VoiceAssistantModelImpl viewModel = (VoiceAssistantModelImpl)target;
                viewModel.serviceBound = false;
                return;
            }
            case 17: {
                VoiceAssistantModelImpl2 viewModel = (VoiceAssistantModelImpl2)target;
                viewModel.serviceBound = false;
                return;
            }
            case 18: {
                SparkVoiceAssistant viewModel = (SparkVoiceAssistant)target;
                viewModel.serviceBound = false;
                // 录音服务已断开
                return;
            }
            default: {
                HongEnWebActivity viewModel = (HongEnWebActivity)target;
                viewModel.serviceBound = false;
                viewModel.recordService = null;

                // 如果正在录音，通知WebView停止
                boolean wasRecording = viewModel.recordingRequested || viewModel.isRecording;
                if (wasRecording) {
                    viewModel.recordingRequested = false;
                    viewModel.isRecording = false;
                    viewModel.retryCount = 0;
                    viewModel.dispatchJsEvent("onError", JSONObject.quote("录音服务已断开"));
                    viewModel.dispatchJsEvent("onRecordingStateChanged", "false");
                }
                return;
            }
        }
    }
}
