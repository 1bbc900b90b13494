/*
 * Backs many one-off callbacks with one class; the code given at construction picks the branch
 * each interface method runs and how the two stored objects are cast. onFinished takes the yes or
 * no of a permission hint, dismisses the hint, and then continues or stops the waiting flow. apply
 * and attachCompleter tie camera session setup into ListenableFuture chains. onResult writes
 * translation text into speech recognition records and notifies their owners, and onSuccess plays
 * an assistant answer through the TTS manager. Each switch ends in a default branch, so a code not
 * listed in a method falls there and is cast as that branch expects.
 */
package app.assistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;

import androidx.emoji2.text.l_2;

import app.ai.callback.AiMultiplexHandler;
import app.task2.FutureUtils;
import app.task2.ImmediateFuture;
import com.google.common.util.concurrent.AsyncFunction;
import app.binding.ChatImageBinding;
import app.camera2.CaptureRequestState;
import app.camera2.FocusController;
import app.camera2.SessionOpener;
import app.camera2.SyncSessionBase;
import app.camera2.ZoomController;
import app.cameracore.CameraController;
import app.cameracore.CameraStateSource;
import app.cameracore.ClosedSurfaceException;
import app.cameracore.FixedSurface;
import app.cameracore.ManagedSurface;
import app.cameracore.StateObserver;
import app.cameracore.StateSource;
import app.camerautil.CameraExecutors;
import app.core2.ViewLog;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.dispatch.AiMessageBinding;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.CallbackDispatcher;
import app.dispatch.MultiRoleHolder;
import com.google.common.util.concurrent.ListenableFuture;
import app.media.CaptureConfig;
import app.media.ExecutorRelease;
import app.media.FocusAction;
import app.media.InitTask;
import app.preview.CameraLogger;
import preview.CameraSession;
import app.prompt.ConfirmCallback;
import app.relay.CompleterRelay;
import app.speech2.PlaybackCallback;
import app.speech2.RealtimeRecordModel;
import app.speech2.RtAsrCallbacks;
import app.speech2.RtAsrListener;
import app.speech2.RtasrModelImpl;
import app.speech2.RTASRModelImpl;
import app.speech2.RtasrRecordModel;
import app.speech2.RtasrResultListener;
import app.speech2.RtasrModelImpl2;
import app.speech.TranslateCallback;
import app.speech2.VoiceAssistantModelImpl;
import app.speech2.VoiceAssistantModelImpl2;
import app.task.PermissionsDialog;
import app.ui.listeners.CompositeCallback;
import app.ui.listeners.StatusListener;
import app.util3.AppUtils;
import app.util3.ImageDownloadTask;
import app.util3.ToastUtil;
import app.zoom.ZoomValue;

import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;

import listeners.OnSuccessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback whose behaviour is selected by {@code type}; the two captured
 * objects are interpreted according to that code.
 */
public final class TaskDispatcher implements ConfirmCallback, AsyncFunction, CallbackToFutureAdapter.Resolver, TranslateCallback, OnSuccessListener, StateObserver {
    /**
     * First stored object: in each branch, the owner, binding or model the branch acts on.
     */
    public final Object swiperefreshlayout;
    /**
     * Second stored object: the data the branch works with, such as a request, Intent, URL,
     * record, list or text.
     */
    public final Object action_count_div;
    public final int type;

    public TaskDispatcher(Object common_user_indicator, int i, Object selfRef) {
        this.type = i;
        this.swiperefreshlayout = common_user_indicator;
        this.action_count_div = selfRef;
    }

    /**
     * Fixes code 14, whose attachCompleter branch registers a capture callback on this controller
     * and adds it to the list.
     */
    public TaskDispatcher(CameraLogger cameraLogger, CameraController captureSession, ArrayList results) {
        this.type = 14;
        this.swiperefreshlayout = captureSession;
        this.action_count_div = results;
    }

    @Override
    public void onFinished(boolean z) {
        switch (this.type) {
            // Code 0 answers the notification hint for AiAuthHelper: the binding's target is the
            // helper, and the second object is the waiting request.
            case 0: {
                AiMessageBinding binding = (AiMessageBinding) this.swiperefreshlayout;
                AiMessageBinding request = (AiMessageBinding) this.action_count_div;
                AiAuthHelper helper = (AiAuthHelper) binding.target;
                PermissionsDialog hintDialog = helper.hintDialog;
                // Each branch dismisses its hint only while it is still attached, so an answer
                // that arrives after the hint closed skips the dismiss.
                if (hintDialog.isAdded()) {
                    hintDialog.dismiss();
                }
                // A yes continues the request with 0, as after a system request. A no opens this
                // app's details page in system settings, addressed by a package URI built from its
                // own package name.
                if (z) {
                    new DispatchRunnable(request, (AiMultiplexHandler) request.argument, 0).run();
                } else {
                    Context context = helper.hostActivity;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
                return;
            }
            // Code 1 answers the scanner hint: yes launches the stored Intent through the helper's
            // launcher, and no calls the helper's callback onCancel when one is set.
            case 1: {
                CallTransMsgBinding binding = (CallTransMsgBinding) this.swiperefreshlayout;
                Intent intent = (Intent) this.action_count_div;
                AiAuthHelper helper = (AiAuthHelper) binding.target;
                PermissionsDialog hintDialog = helper.hintDialog;
                if (hintDialog.isAdded()) {
                    hintDialog.dismiss();
                }
                if (z) {
                    helper.launcher.launch(intent);
                } else {
                    AuthCallback callback = helper.callback;
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
                return;
            }
            // Code 16: on yes, the chat item's image file is saved to the gallery and a success
            // toast is shown; on no, nothing happens beyond the dismiss.
            case 16: {
                AiMessageBinding binding = (AiMessageBinding) this.swiperefreshlayout;
                AIChatListItem item = (AIChatListItem) this.action_count_div;
                AiMultiplexHandler handler = (AiMultiplexHandler) binding.target;
                PermissionsDialog dialog = ((AIDrawActivity) handler.target).stateHolder;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                if (z) {
                    AIDrawActivity activity = (AIDrawActivity) handler.target;
                    AppUtils.saveImageToGallery(activity, new File(item.getFilePath()));
                    ToastUtil.show(activity, activity.getString(R.string.ysai_image_save_success_tip));
                }
                return;
            }
            // Code 17: a yes starts the settings screen's QR scan launcher with the stored Intent;
            // a no only dismisses.
            case 17: {
                MultiRoleHolder holder = (MultiRoleHolder) this.swiperefreshlayout;
                Intent intent = (Intent) this.action_count_div;
                SettingsActivity activity = (SettingsActivity) holder.state;
                PermissionsDialog dialog = activity.permissionDialog;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                if (z) {
                    activity.qrScanLauncher.launch(intent);
                }
                return;
            }
            // Code 18 passes the answer straight to the stored listener as onGranted or onDenied.
            case 18: {
                ChatImageBinding binding = (ChatImageBinding) this.swiperefreshlayout;
                StatusListener listener = (StatusListener) this.action_count_div;
                PermissionsDialog dialog = ((SettingsActivity) binding.host).permissionDialog;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                if (z) {
                    listener.onGranted();
                } else {
                    listener.onDenied();
                }
                return;
            }
            // Code 19 and the default branch differ only in the activity type and the listener
            // code, 3 or 4. A yes starts an ImageDownloadTask for the stored URL.
            case 19: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.swiperefreshlayout;
                String url = (String) this.action_count_div;
                WebActivity activity = (WebActivity) dispatcher.secondary;
                PermissionsDialog dialog = activity.webViewState;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                if (z) {
                    CompositeCallback downloadListener = new CompositeCallback(3, activity);
                    new ImageDownloadTask(activity, url, downloadListener).execute(new Void[0]);
                }
                return;
            }
            // Any other code lands here and expects a holder whose state is a
            // WebMsUsagePayActivity.
            default: {
                MultiRoleHolder holder = (MultiRoleHolder) this.swiperefreshlayout;
                String url = (String) this.action_count_div;
                WebMsUsagePayActivity activity = (WebMsUsagePayActivity) holder.state;
                PermissionsDialog dialog = activity.webViewState;
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
                if (z) {
                    CompositeCallback downloadListener = new CompositeCallback(4, activity);
                    new ImageDownloadTask(activity, url, downloadListener).execute(new Void[0]);
                }
                return;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        switch (this.type) {
            // Code 2 ignores the incoming Void. It prepares the opener, releases the fixed
            // surface, and returns the future from openSession for the chain to wait on.
            case 2: {
                SessionOpener opener = (SessionOpener) this.swiperefreshlayout;
                ManagedSurface surface = (FixedSurface) this.action_count_div;
                Void unused = (Void) obj;
                opener.prepare();
                surface.release();
                return opener.openSession();
            }
            // Any other code checks surface results before a session opens. The results must line
            // up, index by index, with the stored surface list, since a null result is traced back
            // to the same position there.
            default: {
                SyncSessionBase session = (SyncSessionBase) this.swiperefreshlayout;
                ArrayList surfaces = (ArrayList) this.action_count_div;
                List list = (List) obj;
                ViewLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
                ImmediateFuture result;
                // An empty result fails with IllegalArgumentException and a null entry fails with
                // ClosedSurfaceException; otherwise the list passes on unchanged.
                if (list.isEmpty()) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unable to open capture session without surfaces");
                    result = new ImmediateFuture(1, illegalArgumentException);
                } else if (list.contains(null)) {
                    // Only the first null is reported. Example: results [a, null, null] give
                    // indexOf 1, so entry 1 of the stored surface list is named.
                    ClosedSurfaceException closedException = new ClosedSurfaceException("Surface closed", (ManagedSurface) surfaces.get(list.indexOf(null)));
                    result = new ImmediateFuture(1, closedException);
                } else {
                    result = FutureUtils.immediateFuture(list);
                }
                return result;
            }
        }
    }

    @Override
    public Object attachCompleter(Completer state) {
        // Each branch hands the completer to work that resolves it later and returns at once. The
        // returned string only labels the future for debugging.
        switch (this.type) {
            // Codes 3 and 5 pass the completer and the request to a task run on the controller's
            // own executor, not inline in the caller.
            case 3: {
                FocusController session = (FocusController) this.swiperefreshlayout;
                FocusAction action = (FocusAction) this.action_count_div;
                session.executor.execute(new l_2(session, state, action, 28));
                return "startFocusAndMetering";
            }
            case 5: {
                ZoomController zoomControl = (ZoomController) this.swiperefreshlayout;
                ZoomValue zoomValue = (ZoomValue) this.action_count_div;
                zoomControl.executor.execute(new l_2(zoomControl, state, zoomValue, 29));
                return "setZoomRatio";
            }
            case 14: {
                CameraController session2 = (CameraController) this.swiperefreshlayout;
                ArrayList captureRequests = (ArrayList) this.action_count_div;
                // The request state is both added to the list and registered as a capture callback
                // on the default executor, so the list holds every state this branch has
                // registered.
                CaptureRequestState captureRequestState = new CaptureRequestState(state, session2);
                captureRequests.add(captureRequestState);
                session2.addCaptureCallback(CameraExecutors.defaultExecutor(), captureRequestState);
                return "waitForCaptureResult";
            }
            case 15: {
                CameraSession cameraSession = (CameraSession) this.swiperefreshlayout;
                Surface surface = (Surface) this.action_count_div;
                ViewLog.debug("TextureViewImpl", "Surface set on Preview.");
                // The completer is wrapped in a CompleterRelay with code 3 and given as the result
                // listener of provideSurface.
                cameraSession.activeConfig.provideSurface(surface, CameraExecutors.defaultExecutor(), new CompleterRelay(3, state));
                return "provideSurface[request=" + cameraSession.activeConfig + " surface=" + surface + "]";
            }
            case 22: {
                ExecutorRelease executorRelease = (ExecutorRelease) this.swiperefreshlayout;
                Context context = (Context) this.action_count_div;
                Executor executor = executorRelease.executor;
                // The start time comes from elapsedRealtime, which keeps counting through sleep
                // and ignores wall-clock changes. It goes to the init task together with the
                // completer.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                InitTask initTask = new InitTask(executorRelease, context, executor, 1, state, elapsedRealtime);
                executor.execute(initTask);
                return "CameraX initInternal";
            }
            default: {
                CaptureConfig captureConfig = (CaptureConfig) this.swiperefreshlayout;
                AtomicReference<Completer> surfaceRequestCallback = (AtomicReference) this.action_count_div;
                // The completer is only stored, for whoever holds the reference to resolve later;
                // another call through the same reference replaces it.
                surfaceRequestCallback.set(state);
                return "SurfaceRequest-surface-recreation(" + captureConfig.hashCode() + ")";
            }
        }
    }

    @Override
    public void onDone(StateSource source) {
        // Forwards to the stored observer, passing the stored session rather than the source it
        // received; the code is not consulted.
        CameraStateSource session = (CameraStateSource) this.swiperefreshlayout;
        StateObserver callback = (StateObserver) this.action_count_div;
        // getClass throws NullPointerException on a null session before the forward.
        session.getClass();
        callback.onDone(session);
    }

    @Override
    public void onResult(Object data) {
        // A null translation changes and notifies nothing. Otherwise each branch copies the output
        // text into the stored record, sets its translation state code to 2 and notifies the
        // owner; codes 6 and 7 keep the text as is, and the others append a space.
        switch (this.type) {
            case 6: {
                RtasrRecordModel rtasrRecordModel = (RtasrRecordModel) this.swiperefreshlayout;
                RTASRData rtasrData = (RTASRData) this.action_count_div;
                TranslateData translateData = (TranslateData) data;
                rtasrRecordModel.getClass();
                if (translateData != null) {
                    rtasrData.setDataState(0);
                    rtasrData.setTranState(2);
                    rtasrData.setTransData(translateData.getOutText());
                    rtasrRecordModel.notifyResult(rtasrData);
                }
                return;
            }
            case 7: {
                RtasrResultListener listener = (RtasrResultListener) this.swiperefreshlayout;
                RTASRData rtasrData2 = (RTASRData) this.action_count_div;
                TranslateData translateData2 = (TranslateData) data;
                listener.getClass();
                if (translateData2 != null) {
                    rtasrData2.setDataState(0);
                    rtasrData2.setTranState(2);
                    rtasrData2.setTransData(translateData2.getOutText());
                    RTASRModelImpl.notifyResult(listener.owner, rtasrData2);
                }
                return;
            }
            case 8: {
                RtAsrCallbacks callbacks = (RtAsrCallbacks) this.swiperefreshlayout;
                RTASRData rtasrData3 = (RTASRData) this.action_count_div;
                TranslateData translateData3 = (TranslateData) data;
                if (translateData3 != null) {
                    rtasrData3.setDataState(0);
                    rtasrData3.setTranState(2);
                    // Example: the output hello is stored as hello with a trailing space.
                    rtasrData3.setTransData(translateData3.getOutText() + " ");
                    callbacks.owner.notifyResult(rtasrData3);
                    // Once the owner has stopped running, the same record is sent again with data
                    // state 3 and translation state 0, after the first notify.
                    if (!callbacks.owner.running) {
                        rtasrData3.setDataState(3);
                        rtasrData3.setTranState(0);
                        callbacks.owner.notifyResult(rtasrData3);
                    }
                }
                return;
            }
            case 9: {
                RtasrModelImpl rtasrModel = (RtasrModelImpl) this.swiperefreshlayout;
                RTASRData rtasrData4 = (RTASRData) this.action_count_div;
                TranslateData translateData4 = (TranslateData) data;
                rtasrModel.getClass();
                if (translateData4 != null) {
                    // Code 9 alone leaves the record's data state as it was.
                    rtasrData4.setTranState(2);
                    rtasrData4.setTransData(translateData4.getOutText() + " ");
                    rtasrModel.notifyRtasrData(rtasrData4);
                }
                return;
            }
            case 10: {
                RtAsrListener asrListener = (RtAsrListener) this.swiperefreshlayout;
                RTASRData rtasrData5 = (RTASRData) this.action_count_div;
                TranslateData translateData5 = (TranslateData) data;
                asrListener.getClass();
                if (translateData5 != null) {
                    rtasrData5.setDataState(0);
                    rtasrData5.setTranState(2);
                    rtasrData5.setTransData(translateData5.getOutText() + " ");
                    RealtimeRecordModel.notifyRTASRData(asrListener.owner, rtasrData5);
                }
                return;
            }
            default: {
                RtasrModelImpl2 rtasrModel2 = (RtasrModelImpl2) this.swiperefreshlayout;
                RTASRData rtasrData6 = (RTASRData) this.action_count_div;
                TranslateData translateData6 = (TranslateData) data;
                if (translateData6 != null) {
                    rtasrData6.setDataState(0);
                    rtasrData6.setTranState(2);
                    rtasrData6.setTransData(translateData6.getOutText() + " ");
                    rtasrModel2.notifyResult(rtasrData6);
                    // Only when the model is paused and no longer running is the pause flag
                    // cleared, and the model's lastData, not the translated record, resent with
                    // states 3 and 0. The cleared flag stops a second resend.
                    if (rtasrModel2.paused && !rtasrModel2.running) {
                        rtasrModel2.paused = false;
                        rtasrModel2.lastData.setTranState(0);
                        rtasrModel2.lastData.setDataState(3);
                        rtasrModel2.notifyResult(rtasrModel2.lastData);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 12: {
                VoiceAssistantModelImpl voiceAssistantModel = (VoiceAssistantModelImpl) this.swiperefreshlayout;
                String text = (String) this.action_count_div;
                String answer = (String) obj;
                // An answer that arrives after the model began stopping is not spoken.
                if (!voiceAssistantModel.stopping) {
                    TtsManager ttsManager = TtsManagerHolder.ttsManager;
                    // The model's observer is added to the TTS manager before playback, which then
                    // runs at once under the model's tag with the stored text and the answer.
                    ttsManager.addListener(voiceAssistantModel.stateObserver);
                    ttsManager.playTtsImmediately("VoiceAssistantModelImplIfApi", text, answer);
                }
                return;
            }
            default: {
                VoiceAssistantModelImpl2 voiceAssistantModel2 = (VoiceAssistantModelImpl2) this.swiperefreshlayout;
                String text2 = (String) this.action_count_div;
                String answer2 = (String) obj;
                // Same stop check on the stopped flag. The service connection, when set, is put in
                // tagListeners under the same tag that playTtsImmediately receives.
                if (!voiceAssistantModel2.stopped) {
                    TtsManager ttsManager2 = TtsManagerHolder.ttsManager;
                    PlaybackCallback serviceConnection = voiceAssistantModel2.serviceConnection;
                    if (serviceConnection != null) {
                        ttsManager2.tagListeners.put("VoiceAssistantModelImplMs", serviceConnection);
                    }
                    ttsManager2.playTtsImmediately("VoiceAssistantModelImplMs", text2, answer2);
                }
                return;
            }
        }
    }
}
