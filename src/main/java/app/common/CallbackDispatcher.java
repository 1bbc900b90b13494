/*
 * One callback class serves many unrelated interfaces. The int kind fixed at construction picks
 * the branch in onConfirm, onCancel, onFailure and onResponse. Every other method ignores kind
 * and, where it uses payload, casts it to the one type it expects, so an instance works only for
 * the interface whose payload it was built with. HTTP kinds 12, 15, 16, 18, 19 and 20 turn replies
 * into LiveData posts, future or continuation completion, or log lines, and the default kind
 * reports license results to an AuthListener. Dialog kind 10 starts a logout whose replies go to a
 * new kind 13 instance, and getInstance keeps one process-wide kind 0 instance whose payload is an
 * ApplicationContextHolder.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.Window;

import androidx.appcompat.app.b0_2;
import androidx.appcompat.app.c0_2;
import androidx.appcompat.widget.q_2;

import app.assistant.AiAuthHelper;
import app.assistant.AuthCallback;
import app.auth.AuthListener;
import app.auth.HevcConfig;
import app.chat.AIChatTask;
import app.chat2.AuthPayViewModel;
import app.chat2.RecordDetailViewModel;
import app.chat2.StatusViewModel;
import app.chat2.TaskState2;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.logging.LogUtil;
import app.core2.Logger;
import app.device.DeviceListFragment;
import app.device.MineFragment;
import app.task.DialogCallback;
import app.dialog.LoadingDialog;
import app.prefs.PreferencesProvider;
import app.speech2.RecognitionListener;
import app.task.DispatchTask;
import app.task.LoadingDialogFragment;
import app.task.TaskRunnable;
import app.task.TranscribeCallback;
import app.ui.listeners.CallTransExportCallback;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import app.viewmodel.StateViewModel;
import app.viewmodel.UserViewModel;

import com.google.gson.internal.ObjectConstructor;
import com.calralix.audio.R;
import com.calralix.audio.data.response.ProductCateListResponse;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.LicenseInfo;
import com.selviro.ai.data.response.AuthDeviceInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LicensesResponse;
import com.selviro.ai.data.response.SetInfo;
import com.selviro.ai.data.response.SummaryTaskData;
import com.selviro.ai.ui.CallTransSummaryActivity;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Callback shared by several features; {@code kind} selects the behaviour and {@code payload} holds its target.
 */
public final class CallbackDispatcher implements MenuPresenter.Callback, q_2, d6.b_2, c5.d_2, listeners.OnSuccessListener, ObjectConstructor, DialogCallback, HttpCallback, com.google.common.util.concurrent.AsyncFunction, RecognitionListener, com.google.android.exoplayer2.text.Subtitle, AIChatTask, TranscribeCallback {
    /**
     * Set once by getInstance and returned on every later call; ConfigListenerRemover reads its
     * payload as an ApplicationContextHolder.
     */
    public static CallbackDispatcher instance;
    /**
     * Chooses the branch in onConfirm, onCancel, onFailure and onResponse; the values handled are
     * 9, 10, 12, 13, 15, 16, 18, 19 and 20, and anything else takes each switch's default.
     */
    public final int kind;
    /**
     * Target whose type depends on which interface method is called; only a() replaces a null
     * value itself, and getInstance assigns it after construction.
     */
    public Object payload;

    /**
     * Payload must be a CallTransExportCallback; loading is dismissed before the result dialog
     * opens, with the flag false where onSuccess passes true.
     */
    @Override
    public void onResult(String text) {
        CallTransExportCallback callback = (CallTransExportCallback) this.payload;
        CallTransSummaryActivity activity = callback.activity;
        activity.dismissLoading();
        CallTransSummaryActivity.showResultDialog(activity, false, text);
    }

    /**
     * Leaves payload null, which only a() and getInstance deal with by filling it afterwards.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Cancels the task of the listeners.TaskCompletionSource reached through the payload's
     * CallbackAdapter.target; the incoming value plays no part in the result.
     */
    @Override
    public void onSuccess(Object obj) {
        Void r2 = (Void) obj;
        ((listeners.TaskCompletionSource) ((app.core.CallbackAdapter) this.payload).target).task.trySetCanceled();
    }

    /**
     * Kind and payload together decide behaviour; for HTTP kinds the payload is the ViewModel,
     * listener, future, continuation or runnable to be notified.
     */
    public CallbackDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Same payload as onResult: dismisses loading, shows the success dialog, then queues
     * TaskRunnable kind 6 with the export callback on the activity's UI thread.
     */
    @Override
    public void onSuccess() {
        CallTransExportCallback callback = (CallTransExportCallback) this.payload;
        CallTransSummaryActivity activity = callback.activity;
        activity.dismissLoading();
        CallTransSummaryActivity.showResultDialog(activity, true, "转写成功");
        activity.runOnUiThread(new app.ai.tasks.TaskRunnable(6, callback));
    }

    /**
     * Both the static synchronized modifier and the inner block lock CallbackDispatcher.class, so
     * only one thread can create the instance and later calls all get the same object.
     */
    public static synchronized CallbackDispatcher getInstance(Context context) {
        CallbackDispatcher callbackDispatcher;
        synchronized (CallbackDispatcher.class) {
            if (instance == null) {
                // The holder keeps the application context, not the caller's context; if it is
                // null the holder's context stays null, which ConfigListenerRemover checks before
                // using it.
                Context applicationContext = context.getApplicationContext();
                CallbackDispatcher dispatcher = new CallbackDispatcher(0);
                ApplicationContextHolder applicationContextHolder = new ApplicationContextHolder();
                if (applicationContext != null) {
                    applicationContextHolder.context = applicationContext.getApplicationContext();
                }
                // Payload is filled inside the lock before the field is set, so getInstance never
                // returns a dispatcher without its holder.
                dispatcher.payload = applicationContextHolder;
                instance = dispatcher;
            }
            callbackDispatcher = instance;
        }
        return callbackDispatcher;
    }

    /**
     * For i equal to 5 the shared c5.b_2.a is returned; any other i returns the c5.a_2 kept in
     * payload, created on the first such call so later calls reuse it. A payload of another type
     * makes the cast throw.
     */
    @Override
    public c5.c_2 a(int i) {
        if (i == 5) {
            return c5.b_2.a;
        }
        if (this.payload == null) {
            this.payload = new c5.a_2();
        }
        return (c5.a_2) this.payload;
    }

    /**
     * Runs the payload Function on the calling thread during apply and wraps its result in an
     * already completed future.
     */
    @Override
    public com.google.common.util.concurrent.ListenableFuture apply(Object obj) {
        androidx.arch.core.util.Function function = (androidx.arch.core.util.Function) this.payload;
        return com.google.common.util.concurrent.Futures.immediateFuture(function.apply(obj));
    }

    /**
     * Behaves as one event at time 0: a negative time still has event 0 ahead, any time from 0 on
     * has none left, reported as -1. For example timeUs -10 gives 0 and timeUs 0 gives -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    private void emptyHookI() {
    }

    private void emptyHookG() {
    }

    /**
     * Matches the single event at 0: from time 0 onward the payload list is the active cue list,
     * before it an empty list.
     */
    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0 ? (List) this.payload : Collections.EMPTY_LIST;
    }

    /**
     * Payload must be a c0_2. The panel is found by comparing each delegate.L element's h field,
     * by identity, with the root menu; a submenu close calls delegate.q and then delegate.s with
     * true, a root close passes allMenusAreClosing through, and no match does nothing.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        c0_2 delegate = (c0_2) this.payload;
        MenuBuilder rootMenu = menu.getRootMenu();
        // Must be decided before menu is replaced by its root below, since afterwards the two
        // would be the same object.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        b0_2[] panels = delegate.L;
        // A null L array counts as zero panels, so the search loop is skipped and nothing is
        // closed.
        int length = panels != null ? panels.length : 0;
        b0_2 panel = null;
        for (int i = 0; i < length; i++) {
            b0_2 candidate = panels[i];
            if (candidate != null && candidate.h == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.q(panel.a, panel, rootMenu);
                delegate.s(panel, true);
            } else {
                delegate.s(panel, allMenusAreClosing);
            }
        }
    }

    /**
     * Only index 0 exists, matching getEventTimeCount; any other index makes checkArgument throw
     * IllegalArgumentException.
     */
    @Override
    public long getEventTime(int index) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(index == 0);
        return 0L;
    }

    /**
     * Reads the boolean stored under the Kotlin property's name, false when absent; getValue on
     * lazyPreferences runs the provider's lazy initializer on first use.
     */
    public Object getBooleanPreference(Object obj, kotlin.reflect.KProperty property) {
        return ((SharedPreferences) ((PreferencesProvider) this.payload).lazyPreferences.getValue()).getBoolean(property.getName(), false);
    }

    /**
     * Kind 9 opens the system Bluetooth settings from a DeviceListFragment payload, kind 10 logs
     * out from a MineFragment payload, and any other kind passes the payload as an AiAuthHelper to
     * AiAuthHelper.launchQrScan.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 9:
                ((DeviceListFragment) this.payload).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
            case 10: {
                Logger.log("Dialog", "logout");
                MineFragment mineFragment = (MineFragment) this.payload;
                LoadingDialog loadingDialog = mineFragment.dialogOptions;
                // An error while showing the loading dialog is swallowed so the logout request
                // still goes out. When it is already added the dialog is not shown a second time.
                try {
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(mineFragment.getChildFragmentManager(), mineFragment.getTag());
                    }
                } catch (Throwable unused) {
                }
                UserViewModel userViewModel = mineFragment.viewModel;
                // TaskRunnable kind 25 on this fragment is the follow-up step handed to the kind
                // 13 dispatcher.
                TaskRunnable taskRunnable = new TaskRunnable(25, mineFragment);
                // Kind 13 runs taskRunnable from both onResponse and onFailure, so the follow-up step happens
                // whether logout succeeds or fails.
                userViewModel.repository.logout().enqueue(new CallbackDispatcher(13, taskRunnable));
                return;
            }
            default:
                AiAuthHelper.launchQrScan((AiAuthHelper) this.payload);
                return;
        }
    }

    /**
     * Kinds 9 and 10 have no cancel action; every other kind forwards to the AiAuthHelper's
     * callback when one is set and does nothing when it is null.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 9:
            case 10:
                break;
            default: {
                AuthCallback authCallback = ((AiAuthHelper) this.payload).callback;
                if (authCallback != null) {
                    authCallback.onCancel();
                }
                break;
            }
        }
    }

    /**
     * The int goes through AppUtils.formatDuration into the ysai_time_left string, placed on a new
     * line after the transcription tip; the text is stored as the dialog's message even when the
     * refresh below is skipped.
     */
    @Override
    public void onError(int i) {
        CallTransExportCallback callback = (CallTransExportCallback) this.payload;
        CallTransSummaryActivity activity = callback.activity;
        String sb = activity.getString(R.string.ysai_audio_file_trans_tip) + "\n"
                + activity.getString(R.string.ysai_time_left, AppUtils.formatDuration(i));
        LoadingDialogFragment loadingDialogFragment = activity.loadingDialog;
        loadingDialogFragment.message = sb;
        // The UI refresh runs only when the dialog has a message view and is showing; DispatchTask
        // kind 0 is posted through the fragment's activity.
        if (loadingDialogFragment.messageView == null || !loadingDialogFragment.isShowing()) {
            return;
        }
        loadingDialogFragment.requireActivity().runOnUiThread(new DispatchTask(0, loadingDialogFragment));
    }

    /**
     * Calls showLoading before setting the message to the tip alone, without the time line onError
     * adds; the refresh uses the same guard as onError.
     */
    @Override
    public void onStart() {
        CallTransExportCallback callback = (CallTransExportCallback) this.payload;
        CallTransSummaryActivity activity = callback.activity;
        activity.showLoading();
        String string = activity.getString(R.string.ysai_audio_file_trans_tip);
        LoadingDialogFragment loadingDialogFragment = activity.loadingDialog;
        loadingDialogFragment.message = string;
        if (loadingDialogFragment.messageView == null || !loadingDialogFragment.isShowing()) {
            return;
        }
        loadingDialogFragment.requireActivity().runOnUiThread(new DispatchTask(0, loadingDialogFragment));
    }

    /**
     * Kinds 15, 16 and 18 only log, so their LiveData gets no update on failure; kind 13 runs its
     * follow-up exactly as on a response; the default reports code 1 to an AuthListener.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 12:
                // Observers get null here, the same as for a failed response in onResponse.
                Logger.log("sadf", th.getMessage());
                ((StateViewModel) this.payload).modeLive.postValue(null);
                return;
            case 13:
                ((TaskRunnable) this.payload).run();
                return;
            case 15:
                FileLogger.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error" + th);
                return;
            case 16:
                FileLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl error" + th);
                return;
            case 18:
                LogUtil.logFailure(th, new StringBuilder("queryTaskResult onFailure "), "RecordSummaryViewModel");
                return;
            case 19:
                ((api.CallFuture) this.payload).completeExceptionally(th);
                return;
            // Resuming with a failed Result makes the suspended caller receive th as a thrown
            // exception.
            case 20:
                ((kotlin.coroutines.Continuation) this.payload).resumeWith(kotlin.ResultKt.createFailure(th));
                return;
            // A throwable without a message is reported with a fixed text instead of null.
            default:
                ((AuthListener) this.payload).onError(1, th.getMessage() == null ? "授权请求异常" : th.getMessage());
                return;
        }
    }

    /**
     * Kinds 12, 15, 16, 18, 19 and the default test raw.isSuccessful(), OkHttp's 2xx check, before
     * using the body; kinds 13 and 20 pass the reply on without checking its status.
     */
    @Override
    public void onResponse(Call call, HttpResponse httpResponse) {
        switch (this.kind) {
            // Observers get the category list on a 2xx reply with a body; a failed status or null
            // body posts null. The list from getData may itself be null and is posted as is.
            case 12: {
                StateViewModel stateViewModel = (StateViewModel) this.payload;
                okhttp3.Response response = httpResponse.raw;
                if (response.isSuccessful()) {
                    ProductCateListResponse productCateListResponse = (ProductCateListResponse) httpResponse.body;
                    if (productCateListResponse != null) {
                        List data = productCateListResponse.getData();
                        Logger.log("ContentViewModel", "getProductList = " + data);
                        stateViewModel.modeLive.postValue(data);
                        return;
                    }
                }
                stateViewModel.modeLive.postValue(null);
                return;
            }
            case 13:
                // The reply is only logged; the follow-up runs whatever the status.
                Logger.log("UserViewModel", "logout = " + httpResponse);
                ((TaskRunnable) this.payload).run();
                return;
            case 15: {
                // A non-2xx status is handled like a missing body and ends in the error log below.
                boolean f2 = httpResponse.raw.isSuccessful();
                CommonResponse commonResponse3 = (CommonResponse) (!f2 ? null : httpResponse.body);
                if (commonResponse3 != null && commonResponse3.getData() != null) {
                    FileLogger.logInfo("AuthDeviceListViewModel", "fetchAuthDeviceList" + commonResponse3);
                    List<AuthDeviceInfo> list3 = (List) commonResponse3.getData();
                    ArrayList arrayList = new ArrayList();
                    for (AuthDeviceInfo authDeviceInfo : list3) {
                        AuthDeviceInfoListItem authDeviceInfoListItem2 = new AuthDeviceInfoListItem();
                        authDeviceInfoListItem2.setName(authDeviceInfo.getDeviceName());
                        authDeviceInfoListItem2.setMac(authDeviceInfo.getMac());
                        authDeviceInfoListItem2.setBid(authDeviceInfo.getBid());
                        authDeviceInfoListItem2.setPid(authDeviceInfo.getPid());
                        // A timeType of "1" marks a permanent license: it is active with an empty
                        // validity, and endTime is never parsed, because the || short-circuits and
                        // the ternary picks the empty string.
                        authDeviceInfoListItem2.setPermanent("1".equals(authDeviceInfo.getTimeType()));
                        // For other types endTime is epoch seconds, compared with the current
                        // second and multiplied by 1000 for formatting; an endTime one second
                        // before now gives activation false, and a non-numeric endTime throws
                        // NumberFormatException out of the callback.
                        authDeviceInfoListItem2.setActivation("1".equals(authDeviceInfo.getTimeType()) || Long.parseLong(authDeviceInfo.getEndTime()) > System.currentTimeMillis() / 1000);
                        authDeviceInfoListItem2.setValidity(!"1".equals(authDeviceInfo.getTimeType()) ? AppUtils.formatDate(Long.parseLong(authDeviceInfo.getEndTime()) * 1000, "yyyy-MM-dd") : "");
                        arrayList.add(authDeviceInfoListItem2);
                    }
                    StatusViewModel statusViewModel2 = (StatusViewModel) this.payload;
                    // The LiveData is created here when the ViewModel has none yet, before the
                    // mapped list is posted.
                    if (statusViewModel2.statusLiveData == null) {
                        statusViewModel2.statusLiveData = new androidx.lifecycle.MutableLiveData();
                    }
                    statusViewModel2.statusLiveData.postValue(arrayList);
                    return;
                }
                FileLogger.logError("AuthDeviceListViewModel", "fetchAuthDeviceList error");
                return;
            }
            case 16: {
                // A non-2xx status returns before any logging; a null body, null data or blank URL
                // is logged and nothing is posted.
                if (!httpResponse.raw.isSuccessful()) {
                    return;
                }
                CommonResponse commonResponse = (CommonResponse) httpResponse.body;
                if (commonResponse == null || commonResponse.getData() == null) {
                    FileLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl error");
                    return;
                }
                SetInfo setInfo = (SetInfo) commonResponse.getData();
                if (AppUtils.isBlank(setInfo.getDemoVideoUrl())) {
                    FileLogger.logError("AuthPayViewModel", "fetchVideoDemoUrl null");
                    return;
                }
                AuthPayViewModel authPayViewModel = (AuthPayViewModel) this.payload;
                // Created lazily, as in kind 15, then given the demo video URL.
                if (authPayViewModel.payResultLiveData == null) {
                    authPayViewModel.payResultLiveData = new androidx.lifecycle.MutableLiveData();
                }
                authPayViewModel.payResultLiveData.postValue(setInfo.getDemoVideoUrl());
                return;
            }
            // The body's data string becomes a SummaryTaskData through GsonHolder.gson.b. Code 0
            // with a non-blank template summary finishes the task and code 9 marks it failed;
            // other codes, a blank summary, or a missing result or info return with no state
            // change.
            case 18: {
                RecordDetailViewModel recordDetailViewModel = (RecordDetailViewModel) this.payload;
                if (!httpResponse.raw.isSuccessful()) {
                    FileLogger.logError("RecordSummaryViewModel", "queryTaskResult response error");
                    return;
                }
                IflySummaryResponse iflySummaryResponse = (IflySummaryResponse) httpResponse.body;
                if (iflySummaryResponse == null || iflySummaryResponse.getData() == null) {
                    FileLogger.logError("RecordSummaryViewModel", "queryTaskResult iflySummaryResponse error");
                    return;
                }
                String data = (String) iflySummaryResponse.getData();
                if (data != null && !AppUtils.isBlank(data)) {
                    FileLogger.logInfo("RecordSummaryViewModel", "queryTaskResult response " + iflySummaryResponse);
                    SummaryTaskData summaryTaskData = (SummaryTaskData) GsonHolder.gson.b(data, SummaryTaskData.class);
                    if (summaryTaskData != null && summaryTaskData.getTaskResult() != null && summaryTaskData.getTaskInfo() != null) {
                        if (iflySummaryResponse.getCode() == 0) {
                            String templateSummary = summaryTaskData.getTaskResult().getTemplateSummary();
                            if (!AppUtils.isBlank(templateSummary)) {
                                // Completion order: flag the recording done, post the summary,
                                // store it under recordId in the shared repository, clear the
                                // task, post SUCCESS, then stop polling.
                                recordDetailViewModel.recordingDone = true;
                                recordDetailViewModel.getSummaryText().postValue(templateSummary);
                                ExecutorService executorService = FeatureRepository.executor;
                                RepositoryHolder.repository.setData(recordDetailViewModel.recordId, templateSummary);
                                recordDetailViewModel.clearSummaryTask();
                                recordDetailViewModel.getSummaryState().postValue(TaskState2.SUCCESS);
                                recordDetailViewModel.stopSummaryPolling();
                                return;
                            }
                            return;
                        }
                        // Code 9 is the only non-zero code acted on; it posts FAILED, clears the
                        // task and stops polling without storing anything.
                        if (9 == iflySummaryResponse.getCode()) {
                            recordDetailViewModel.getSummaryState().postValue(TaskState2.FAILED);
                            recordDetailViewModel.clearSummaryTask();
                            recordDetailViewModel.stopSummaryPolling();
                            return;
                        }
                        return;
                    }
                    return;
                }
                FileLogger.logError("RecordSummaryViewModel", "queryTaskResult data error");
                return;
            }
            case 19: {
                // Paired with onFailure kind 19. The future ends with the body (possibly null), with an
                // HttpError holding the response, or with the thrown error, whichever arrives.
                CompletableFuture future = (api.CallFuture) this.payload;
                if (httpResponse.raw.isSuccessful()) {
                    future.complete(httpResponse.body);
                } else {
                    future.completeExceptionally(new http.HttpError(httpResponse));
                }
                return;
            }
            // The whole HttpResponse, whatever its status, becomes the resumed value; no status
            // check is made here.
            case 20:
                ((kotlin.coroutines.Continuation) this.payload).resumeWith(httpResponse);
                return;
            default: {
                // A 2xx license reply with a body becomes a HevcConfig of its error code, a
                // localized message and the license list, which is null when data is absent;
                // anything else goes to onError.
                AuthListener authListener = (AuthListener) this.payload;
                okhttp3.Response rawResponse = httpResponse.raw;
                if (rawResponse.isSuccessful()) {
                    Object body = httpResponse.body;
                    if (body != null) {
                        LicensesResponse licensesResponse = (LicensesResponse) body;
                        FileLogger.logDebug("AuthValidator", "Licenses " + licensesResponse);
                        List<LicenseInfo> licenses = null;
                        if (licensesResponse.getData() != null) {
                            licenses = licensesResponse.getData().getLicenses();
                        }
                        int errorCode = licensesResponse.getErrorCode();
                        Context context = AppUtils.appContext;
                        String message;
                        // Maps the authorization service's error code to a user-facing message.
                        switch (errorCode) {
                            case 0:
                                message = context.getString(R.string.ysai_auth_success);
                                break;
                            case 500:
                                message = context.getString(R.string.ysai_error_remote_request);
                                break;
                            case 501:
                                message = context.getString(R.string.ysai_error_remote_response);
                                break;
                            case 502:
                                message = context.getString(R.string.ysai_error_remote_busy);
                                break;
                            case 3101:
                            case 10001:
                                message = context.getString(R.string.ysai_error_license_incorrect);
                                break;
                            case 3102:
                            case 3125:
                            case 10002:
                                message = context.getString(R.string.ysai_error_license_already_used);
                                break;
                            case 3103:
                            case 3122:
                                message = context.getString(R.string.ysai_error_device_inactive);
                                break;
                            case 3104:
                                message = context.getString(R.string.ysai_error_param);
                                break;
                            case 3106:
                                message = context.getString(R.string.ysai_error_license_format);
                                break;
                            case 3107:
                                message = context.getString(R.string.ysai_error_bid_pid);
                                break;
                            case 3111:
                                message = context.getString(R.string.ysai_error_remote_state);
                                break;
                            case 3112:
                                message = context.getString(R.string.ysai_error_license_mac_over_limit);
                                break;
                            case 3113:
                                message = context.getString(R.string.ysai_error_header);
                                break;
                            case 3114:
                                message = context.getString(R.string.ysai_error_sign);
                                break;
                            case 3115:
                                message = context.getString(R.string.ysai_error_timestamp);
                                break;
                            case 3121:
                                message = context.getString(R.string.ysai_error_license_not_support);
                                break;
                            case 3124:
                                message = context.getString(R.string.ysai_error_device_token_invalid);
                                break;
                            // 3120 shares the unknown-error text with every unlisted code, such as
                            // 3105.
                            case 3120:
                            default:
                                message = context.getString(R.string.ysai_error_unknown);
                                break;
                        }
                        authListener.onLicense(new HevcConfig(errorCode, message, licenses));
                        return;
                    }
                }
                // A status code of 0 is replaced by 1, so onError never reports 0 from here.
                int code = 1;
                // For example a 404 reply reports 404, and a 200 reply with a null body also ends
                // here and reports 200.
                if (rawResponse.code() != 0) {
                    code = rawResponse.code();
                }
                LogUtil.logWithCode(code, "授权服务响应异常 ", "AuthValidator");
                authListener.onError(code, "授权服务响应异常");
                return;
            }
        }
    }

    /**
     * Builds an object for Gson through the payload's no-argument Constructor; passing null as the
     * argument array means no arguments.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) this.payload;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e2) {
            // The constructor's own exception, not the reflection wrapper, becomes the cause.
            throw new RuntimeException("Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
        } catch (IllegalAccessException e3) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    /**
     * Deletes rows of the events table whose timestamp_ms is below a cutoff of helper.b.f() minus
     * helper.d.d and returns the count; for example 10000 minus 3000 deletes rows stamped before
     * 7000.
     */
    @Override
    public Object r() {
        c6.h helper = (c6.h) this.payload;
        long f = helper.b.f() - helper.d.d;
        SQLiteDatabase writableDatabase = helper.a();
        writableDatabase.beginTransaction();
        try {
            int delete = writableDatabase.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(f)});
            // Marking success before endTransaction commits the delete; if delete throws,
            // endTransaction runs without it, so the delete is rolled back before the error is
            // rethrown.
            writableDatabase.setTransactionSuccessful();
            writableDatabase.endTransaction();
            return Integer.valueOf(delete);
        } catch (Throwable th) {
            writableDatabase.endTransaction();
            throw th;
        }
    }

    /**
     * Appends values to the collection stored under key. A missing key with no values stores
     * nothing. For a missing key, the new list is put only after every value has passed ja.q_2.b,
     * so a throw leaves the map unchanged. For an existing key, values added before a throw stay
     * added.
     */
    public void putAllValues(String key, Object... values) {
        // With no values and an existing key the loop below adds nothing; each value passes
        // ja.q_2.b before it is added.
        List asList = Arrays.asList(values);
        java.util.Map map = (java.util.Map) this.payload;
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            Iterator it = asList.iterator();
            if (it.hasNext()) {
                ArrayList tempValues = new ArrayList();
                while (it.hasNext()) {
                    Object value = it.next();
                    ja.q_2.b(key, value);
                    tempValues.add(value);
                }
                map.put(key, tempValues);
                return;
            }
            return;
        }
        Iterator it2 = asList.iterator();
        while (it2.hasNext()) {
            Object value2 = it2.next();
            ja.q_2.b(key, value2);
            collection.add(value2);
        }
    }

    public void zoomImage(float f, float f2, float f3) {
        k5.o_2 o_2Var = (k5.o_2) this.payload;
        // The scale goes to m.postScale with f2 and f3 when o_2Var.d() is below o_2Var.e, or for
        // any factor below 1; with d() equal to e, a factor of 1.2 is ignored while 0.8 is applied
        // and followed by a().
        if (o_2Var.d() < o_2Var.e || f < 1.0f) {
            o_2Var.m.postScale(f, f, f2, f3);
            o_2Var.a();
        }
    }

    @Override
    public Object l() {
        // Each call builds a new l4.i_2 from the holder's c and d fields.
        ac.b_2 holder = (ac.b_2) this.payload;
        return new l4.i_2((d.a_2) holder.c, (o3.g) holder.d);
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    /**
     * Returns true in every case. Only a root menu reaches onMenuOpened, and only when delegate.F
     * is true, delegate.Q is false and delegate.l has a callback; that callback is read only after
     * the earlier checks pass.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        Window.Callback callback;
        c0_2 delegate = (c0_2) this.payload;
        if (menu != menu.getRootMenu() || !delegate.F || (callback = delegate.l.getCallback()) == null || delegate.Q) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }
}
