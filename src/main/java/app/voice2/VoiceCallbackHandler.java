/*
 * Routes callbacks from many unrelated interfaces through one class: HTTP results, dialogs, audio
 * capture, speech models, camera sessions, Glide URI loading, byte-stream reading and analytics.
 * Its behaviour is picked by the int kind fixed at construction and the object stored in target.
 * Each callback casts target, or the model held inside a RecordServiceConnection or
 * AiMultiplexHandler target, to the class that kind expects, so an instance works only with the
 * callbacks its kind and target were built for. Multi-branch callbacks switch on the kind, and any
 * kind not listed falls into the default branch. The analytics methods share the static context
 * and keep a JSON track list in target: reportEvent validates and builds an event, rebuilds the
 * list through loadTrackList, marks a first report and hands the event to NotificationUtils, while
 * buildToolOutputs reads target as a completed JSON response.
 */
package app.voice2;

import app.task.DialogCallback;
import app.task.EditDialogListener;
import app.task.OnTextSelectListener;
import app.task.PermissionsDialog;
import app.task.VoiceAssistantCallback;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.calralix.audio.R;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.service.AiCallRecordService;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.base.BaseActivity;

import app.chat2.ChatResultHandler;
import app.chat2.RecordServiceConnection;
import app.chat2.UpdateResultListener;

import app.task3.ActivityResultCallback;
import app.task2.DismissListener;
import app.dialog.RunnableTask;
import app.util3.AppUtils;
import app.util3.AudioCaptureListener;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import app.ai.callback.AiMultiplexHandler;
import app.ai.tasks.AudioCallback;
import app.ai.tasks.FreeTalkEventHandler;
import app.ai.tasks.RecordingListener;
import app.assistant.MultiSourceAdapter;
import app.ui.listeners.DrawClickTask;
import app.ui.listeners.ActivityCallback;
import app.config2.AppStateHolder;
import app.config2.AuthCallback;
import app.config2.LicenseView;
import app.config2.ResultKey;
import app.speech2.AiChatCallModelSpark;
import app.speech2.AsrStreamClient;
import app.speech2.FreeTalkModelImpl3;
import app.speech2.RTASRModelImplIfAll;
import app.speech2.ResultCallback;
import app.speech2.ResultCallback3;
import app.speech2.VoiceAssistantModelImpl;
import app.dispatch.EditViews;
import ai.feature.db.FeatureRecordHolder;
import analytics.stats.PreferenceStore;
import ui.binding.ActivityHomeBinding;
import ui.binding.EditPhoneBinding;
import ui.binding.RecordActivityBinding;
import ui.binding.RegisterBinding;
import config.PickerDefaults;

import analytics.session.Analytics;
import analytics.session.AnalyticsSession;
import analytics.util.NotificationUtils;
import analytics.util.PermissionUtils;
import analytics.util.ProcessUtils;
import analytics.net.NetworkUtils;
import app.logging.LogUtil;
import analytics.keys.KeyEncoder;
import app.state.AiSessionState;
import constants.AppConstants;
import app.constant.VoiceActionType;
import provider.DatabaseProvider;
import okhttp3.Response;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import camera.CaptureSession;
import camera.TextFormatter;
import camera.compat.CameraDeviceWrapper;
import camera.compat.CameraDeviceWrapper28;
import camera.compat.CameraHandlerWrapper;
import support.CameraLog;
import request.PermissionRequest;
import imageheader.DataReader;
import imageheader.EndOfStreamException;
import listener.ActionListener;
import viewbinding.ViewBinding;
import quirks.QuirkRegistry;
import analytics.event.ItemSuggestionBinding;
import analytics.event.ReservedKeys;
import analytics.event.ReturnCodes;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceCallbackHandler implements
        ModelLoaderFactory,
        UriLoader.LocalUriFetcherFactory,
        AuthCallback, okhttp3.Callback,
        DismissListener,
        ActionListener,
        AudioCallback,
        AudioCaptureListener,
        RecordingListener,
        DataReader,
        ViewBinding,
        DialogCallback,
        VoiceAssistantCallback,
        UpdateResultListener,
        HttpCallback,
        OnTextSelectListener,
        EditDialogListener {
    /**
     * Shared by every instance; loadTrackList, saveTrackList and reportEvent read it for
     * preferences, network state and process name, so it must be set before any of them runs.
     */
    public static Context context;

    /**
     * Selects the branch in callbacks that switch on it; a kind not named in a switch takes that
     * switch's default branch, so the same kind can mean different target classes in different
     * callbacks.
     */
    public final int type;
    /**
     * The object the callbacks act on; its required class depends on the kind and on which
     * callback fires, and a mismatch surfaces as a ClassCastException at the cast. loadTrackList
     * replaces it with a new JSONObject.
     */
    public Object target;

    /**
     * Fixes the kind at 11 and wraps the camera device for the running API level: from Android P
     * the device goes to CameraDeviceWrapper28, where a null device fails fast through
     * requireNonNull; below P the handler is wrapped as well.
     */
    public VoiceCallbackHandler(CameraDevice device, Handler handler) {
        super();
        this.type = 11;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.target = new CameraDeviceWrapper28(Objects.requireNonNull(device), null);
        } else {
            this.target = new CameraDeviceWrapper(device, new CameraHandlerWrapper(handler));
        }
    }

    /**
     * The flag is ignored and target stays null until something assigns it; loadTrackList assigns
     * it, and buildToolOutputs throws IOException while it is null.
     */
    public VoiceCallbackHandler(int type, boolean flag) {
        super();
        this.type = type;
    }

    /**
     * Plain form used when the caller already holds the object the chosen callbacks will cast
     * target to.
     */
    public VoiceCallbackHandler(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Kind 15 looks up the ExtraCroppingQuirk registered in QuirkRegistry; every other kind gets a
     * NetworkClient built with 500L.
     */
    public VoiceCallbackHandler(int type) {
        super();
        this.type = type;
        switch (type) {
            case 15:
                this.target = (ExtraCroppingQuirk) QuirkRegistry.instance.get(ExtraCroppingQuirk.class);
                break;

            default:
                this.target = new NetworkClient(500L);
                break;
        }
    }

    /**
     * Kind 24 reports a failed password change through EditPasswordActivity's tip dialog; every
     * other kind treats target as LoginActivity and toasts the login failure text followed by the
     * error's message, which string concatenation renders as "null" when the message is absent.
     */
    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.type) {
            case 24:
                {
                    EditPasswordActivity activity = (EditPasswordActivity) this.target;
                    String message = activity.getString(R.string.ysai_modification_failed);
                    int defaultInt = EditPasswordActivity.DEFAULT_INT;
                    activity.showTipDialog(message, null);
                    break;
                }

            default:
                {
                    LoginActivity activity = (LoginActivity) this.target;
                    String message = activity.getString(R.string.ysai_login_fail) + " 三方登录异常 " + error.getMessage();
                    int defaultFlag = LoginActivity.defaultFlag;
                    ToastUtil.show(activity, message);
                    break;
                }
        }
    }

    /**
     * For kind 24 and the login default alike there are three outcomes: an HTTP success whose body
     * has error code 0, an HTTP success with a null body or a nonzero code, and an HTTP failure.
     */
    @Override
    public final void onResponse(Call call, HttpResponse result) {
        switch (this.type) {
            case 24:
                {
                    EditPasswordActivity activity = (EditPasswordActivity) this.target;
                    if (result.raw.isSuccessful()) {
                        CommonResponse body = (CommonResponse) result.body;
                        if (body != null && body.getErrorCode() == 0) {
                            String message = activity.getString(R.string.ysai_modification_successful);
                            // The success dialog gets a callback of kind 1 wrapping this handler,
                            // while the failure dialogs get null and so carry no follow-up action.
                            ActivityCallback holder = new ActivityCallback(1, this);
                            int defaultInt = EditPasswordActivity.DEFAULT_INT;
                            activity.showTipDialog(message, holder);
                        } else {
                            // A null body cannot supply an error code, so the generic failure
                            // string is shown; otherwise ResponseCode turns the code into text.
                            String codeString = body != null
                                    ? ResponseCode.getCodeString(activity, body.getErrorCode())
                                    : activity.getString(R.string.ysai_modification_failed);
                            int defaultInt = EditPasswordActivity.DEFAULT_INT;
                            activity.showTipDialog(codeString, null);
                        }
                    } else {
                        String message = activity.getString(R.string.ysai_modification_failed);
                        int defaultInt = EditPasswordActivity.DEFAULT_INT;
                        activity.showTipDialog(message, null);
                    }
                    break;
                }

            default:
                {
                    LoginActivity activity = (LoginActivity) this.target;
                    Response response = result.raw;
                    if (response.isSuccessful()) {
                        LoginResponse body = (LoginResponse) result.body;
                        if (body != null && body.getErrorCode() == 0) {
                            // Only reached when the body and error code 0 are present; getData()
                            // and its user info must then be non-null as well.
                            UserInfo userInfo = body.getData().getUserInfo();
                            // With auto-jump on, a stored target intent wins; otherwise the home
                            // screen is chosen by comparing AppStateHolder's errorCount to
                            // RECORD_CARD_TYPE, so a matching value opens AIHomeRecordCardActivity
                            // and any other opens AIHomeActivity.
                            if (activity.isAutoJumpAi) {
                                Intent intent = activity.targetIntent;
                                if (intent != null) {
                                    activity.startActivity(intent);
                                } else {
                                    AppUtils.startActivity(activity,
                                            AppStateHolder.state.errorCount == AppConstants.RECORD_CARD_TYPE
                                                    ? AIHomeRecordCardActivity.class
                                                    : AIHomeActivity.class);
                                }
                            }

                            // Checked independently of the jump above, so a login can start both
                            // the next screen and BindPhoneActivity before this screen finishes.
                            if (AppUtils.isBlank(userInfo.getUserName()) && AppUtils.isLocaleEmpty(activity)) {
                                AppUtils.startActivity(activity, BindPhoneActivity.class);
                            }

                            // Only the successful branch closes the login screen; error code and
                            // HTTP failures leave it open with a toast so the user can retry.
                            activity.finish();
                        } else {
                            String codeString = body != null
                                    ? ResponseCode.getCodeString(activity, body.getErrorCode())
                                    : activity.getString(R.string.ysai_login_fail);
                            int defaultFlag = LoginActivity.defaultFlag;
                            ToastUtil.show(activity, codeString);
                        }
                    } else {
                        // The HTTP failure text appends the response's status message to the login
                        // failure string.
                        String message = activity.getString(R.string.ysai_login_fail) + " 三方登录请求失败 " + response.message();
                        int defaultFlag = LoginActivity.defaultFlag;
                        ToastUtil.show(activity, message);
                    }
                    break;
                }
        }
    }

    /**
     * Runs entirely under the session lock so the state read and finishClose cannot interleave
     * with other session changes. The opener is stopped first in every case; finishClose runs only
     * when the state index is 4, 5 or 6 and the failure is not a CancellationException, so a
     * cancelled open is logged nowhere and left to whatever cancelled it.
     */
    @Override
    public final void onCaptureFailed(Throwable error) {
        CaptureSession session = (CaptureSession) this.target;
        synchronized (session.lock) {
            session.opener.stop();
            int state = TextFormatter.stateIndex(session.state);
            if ((state == 4 || state == 5 || state == 6) && !(error instanceof CancellationException)) {
                CameraLog.log("CaptureSession", "Opening session with fail ".concat(TextFormatter.stateName(session.state)), error);
                session.finishClose();
            }
        }
    }

    /**
     * Only kind 23 acts, finishing the EditEmailActivity held inside the AiMultiplexHandler
     * target; kinds 18 and 22 and every other kind ignore the cancel.
     */
    @Override
    public final void onCancel() {
        switch (this.type) {
            case 18:
            case 22:
                break;
            case 23:
                ((EditEmailActivity) ((AiMultiplexHandler) this.target).target).finish();
                break;
            default:
                break;
        }

    }

    /**
     * Forwards a successful activation straight to the LicenseView target.
     */
    @Override
    public final void onSuccess() {
        ((LicenseView) this.target).onActivated();
    }

    /**
     * Restores the voice assistant view on the home screen and releases audio focus through the
     * application context, the same two steps onTaskReady takes before running a task.
     */
    @Override
    public final void onDismiss() {
        BaseActivity activity = (AIHomeModeThreeActivity) this.target;
        int defaultMode = AIHomeModeThreeActivity.defaultMode;
        ((ActivityHomeBinding) activity.binding).voiceAssistantView.setVisibility(View.VISIBLE);
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
    }

    /**
     * Passes the code and message unchanged to the LicenseView's error handler.
     */
    @Override
    public final void onFail(int code, String message) {
        ((LicenseView) this.target).onError3(code, message);
    }

    /**
     * Kind 20 reports that payment info could not be fetched on AuthPayActivity; every other kind
     * reports a failed change on BindPhoneActivity; neither dialog gets a follow-up callback.
     */
    @Override
    public final void onFailure() {
        String message;
        int defaultValue;
        switch (this.type) {
            case 20:
                AuthPayActivity payActivity = (AuthPayActivity) this.target;
                message = payActivity.getString(R.string.ysai_payment_info_get_error);
                defaultValue = AuthPayActivity.ZERO;
                payActivity.showTipDialog(message, null);
                break;

            default:
                BindPhoneActivity bindActivity = (BindPhoneActivity) this.target;
                message = bindActivity.getString(R.string.ysai_modification_failed);
                defaultValue = BindPhoneActivity.DEFAULT_VALUE;
                bindActivity.showTipDialog(message, null);
                break;
        }

    }

    /**
     * Target is a RecordServiceConnection whose own target is the speech model. Kind 7 drops the
     * level, kind 8 forwards it to the FreeTalk model's stateListener and any other kind to the
     * RTASR model's startListener; a listener that is not set means the level is discarded.
     */
    @Override
    public final void onLevel(double level) {
        FreeTalkModelImpl3 freeTalkModel;
        RTASRModelImplIfAll rtasrModel;
        switch (this.type) {
            case 7:
                break;

            case 8:
                freeTalkModel = (FreeTalkModelImpl3) ((RecordServiceConnection) this.target).target;
                ActivityResultCallback stateListener = freeTalkModel.stateListener;
                if (stateListener != null) {
                    stateListener.onResult(level);
                }
                break;

            default:
                rtasrModel = (RTASRModelImplIfAll) ((RecordServiceConnection) this.target).target;
                ResultCallback3 startListener = rtasrModel.startListener;
                if (startListener != null) {
                    startListener.onResult(level);
                }
                break;
        }

    }

    /**
     * InputStream.read gives 0 to 255 or -1 at end; the byte is returned as a short, and end of
     * stream becomes an EndOfStreamException rather than a -1 value.
     */
    @Override
    public final short readByte() throws IOException {
        int value = ((InputStream) this.target).read();
        if (value != -1) {
            return (short) value;
        } else {
            throw new EndOfStreamException();
        }
    }

    /**
     * Keeps reading until length bytes are in buffer or the stream ends, because one read may
     * return fewer bytes than asked. The -1 breaks before it is added to total. Example: length
     * 10, reads of 6 then -1 return 6; a stream already at end throws EndOfStreamException; a
     * length of 0 reads nothing and returns 0.
     */
    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        int lastRead = 0;
        int readCount;
        int total;
        for (total = 0; total < length; total += lastRead) {
            readCount = ((InputStream) this.target).read(buffer, total, length - total);
            lastRead = readCount;
            if (readCount == -1) {
                break;
            }
        }

        if (total == 0 && lastRead == -1) {
            throw new EndOfStreamException();
        } else {
            return total;
        }
    }

    /**
     * Negative counts skip nothing. InputStream.skip may return 0 without being at the end, so a
     * single read tells a stalled skip from end of stream and counts one byte when it succeeds.
     * The result is the number actually skipped: asking for 100 with 40 bytes left skips 40, then
     * read returns -1, and 100 - 60 = 40 is returned.
     */
    @Override
    public final long skip(long total) throws IOException {
        InputStream stream = (InputStream) this.target;
        if (total < 0L) {
            return 0L;
        } else {
            long remaining = total;

            while (remaining > 0L) {
                long skipped;
                if ((skipped = stream.skip(remaining)) <= 0L) {
                    if (stream.read() == -1) {
                        break;
                    }

                    skipped = 1L;
                }

                remaining -= skipped;
            }

            return total - remaining;
        }
    }

    /**
     * Big-endian: Java evaluates the left readByte first, so the first byte is the high half.
     * Bytes 0x01 then 0x02 give 256 + 2 = 258, within 0 to 65535; end of stream on either byte
     * throws EndOfStreamException.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        return this.readByte() << 8 | this.readByte();
    }

    /**
     * Target is an AiMultiplexHandler whose own target is the TimeWheelLayout, whose 12-hour
     * setting decides the mapping. Traced: 0 becomes 24 and then 12, 13 becomes 1, 12 stays 12 and
     * 9 stays 9; in 24-hour mode the value passes through unchanged.
     */
    @Override
    public final String formatHour(Object value) {
        AiMultiplexHandler holder = (AiMultiplexHandler) this.target;
        int hour = (Integer) value;
        // 12-hour mode shows 0 as 12 and afternoon hours as 1..11
        if (((TimeWheelLayout) holder.target).isHourFormat12()) {
            hour = hour == 0 ? 24 : hour;
            if (hour > 12) {
                hour -= 12;
            }
        }
        // Hours below 10 are handed to LogUtil.pad with "0" and the rest with an empty string, so
        // 7 is padded and 12 is not.
        return LogUtil.pad(hour, hour < 10 ? "0" : "");
    }

    /**
     * Kind 18 asks for write-storage permission from AIDrawActivity, kind 22 finishes
     * ConvFtfTranslationActivity, kind 23 finishes the EditEmailActivity inside the
     * AiMultiplexHandler target, and every other kind stops FreeTalkActivity listening before
     * finishing it.
     */
    @Override
    public final void onConfirm() {
        switch (this.type) {
            case 18:
                AIDrawActivity drawActivity = ((DrawClickTask) this.target).activity;
                String prompt = drawActivity.getString(R.string.ysai_storage_permission_write_prompt);
                PermissionsDialog dialog = drawActivity.stateHolder;
                // The isAdded check keeps the same dialog fragment from being shown twice when
                // confirm fires again while it is still up.
                if (!dialog.isAdded()) {
                    dialog.title = drawActivity.getString(R.string.ysai_permission_hint);
                    dialog.message = prompt;
                    dialog.show(drawActivity.getSupportFragmentManager(), drawActivity.tag);
                }

                // The permission request is made whether or not the hint dialog was just shown;
                // its result goes to a callback of kind 18 wrapping this handler.
                PermissionRequest.with(drawActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new ActivityResultCallback(18, this));
                break;
            case 22:
                ((ConvFtfTranslationActivity) this.target).finish();
                break;
            case 23:
                ((EditEmailActivity) ((AiMultiplexHandler) this.target).target).finish();
                break;
            default:
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) this.target;
                int defaultMode = FreeTalkActivity.DEFAULT_MODE;
                // Listening is stopped before finish so capture ends while the activity still
                // exists.
                freeTalkActivity.stopListening();
                freeTalkActivity.finish();
        }

    }

    /**
     * Target is a RecordServiceConnection holding the model. Kind 6 always passes result to the
     * chat model's ttsListener, then stops the call if recording has ended while the model still
     * runs. Every other kind, on recording ending while the assistant runs, first dispatches a
     * STOPPED state to its stateListener and only then pauses the model, so listeners hear the
     * stop before the pause.
     */
    @Override
    public final void onRecordStateChanged(boolean recording, boolean result) {
        AiChatCallModelSpark chatModel;
        VoiceAssistantModelImpl assistantModel;
        VoiceAssistantModelImpl currentModel;
        switch (this.type) {
            case 6:
                chatModel = (AiChatCallModelSpark) ((RecordServiceConnection) this.target).target;
                ResultCallback ttsListener = chatModel.ttsListener;
                if (ttsListener != null) {
                    ttsListener.onResult(result);
                }
                chatModel = (AiChatCallModelSpark) ((RecordServiceConnection) this.target).target;
                if (!recording && chatModel.running) {
                    chatModel.stopCall();
                }
                break;

            default:
                assistantModel = (VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target;
                if (!recording && assistantModel.running) {
                    currentModel = (VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target;
                    StateInfo info = new StateInfo(AiSessionState.STOPPED);
                    ChatResultHandler stateListener = currentModel.stateListener;
                    if (stateListener != null) {
                        stateListener.dispatchResult(info);
                    }

                    ((VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target).pause();
                }
                break;
        }

    }

    /**
     * OkHttp network failure: only the exception's message reaches the DatabaseProvider target,
     * and it may be null.
     */
    @Override
    public final void onFailure(okhttp3.Call request, IOException error) {
        ((DatabaseProvider) this.target).notifyError(error.getMessage());
    }

    /**
     * Kind 8 forwards the speaking flag to the FreeTalk model's asrListener when one is set; kind
     * 9 manages the PCM file; every other kind ignores it.
     */
    @Override
    public final void onSpeakingChanged(boolean speaking) {
        FreeTalkModelImpl3 model;
        FreeTalkEventHandler asrListener;
        switch (this.type) {
            case 8:
                model = (FreeTalkModelImpl3) ((RecordServiceConnection) this.target).target;
                asrListener = model.asrListener;
                if (asrListener != null) {
                    asrListener.handle(speaking);
                }
                break;

            case 9:
                // The microphone's start and end open and close the recording's PCM file, as
                // MultiSourceAdapter kind 14 does for RTASRModelImpl.
                RTASRModelImplIfAll all = (RTASRModelImplIfAll) ((RecordServiceConnection) this.target).target;
                // A new FileOutputStream truncates any file already at pcmPath; the stream is
                // closed and cleared only on the stop edge. An IOException is logged and the
                // model's stream field keeps whatever value it had before the failed step.
                try {
                    if (speaking && all.pcmPath != null) {
                        all.pcmStream = new FileOutputStream(all.pcmPath);
                    } else if (!speaking && all.pcmStream != null) {
                        all.pcmStream.close();
                        all.pcmStream = null;
                    }
                } catch (IOException e) {
                    FileLogger.logError("RTASRModelImplIfAll", "pcm file error " + e.getMessage());
                }
                break;

            default:
                break;
        }

    }

    /**
     * The cast and getClass() throw if target is not a non-null AsrStreamClient; apart from that
     * only a debug line is logged.
     */
    @Override
    public final void onStarted() {
        ((AsrStreamClient) this.target).getClass();
        FileLogger.logDebug("ASRModelImplIfApi", "Audio recording started");
    }

    /**
     * Same check as onStarted; only the end of recording is logged.
     */
    @Override
    public final void onStopped() {
        ((AsrStreamClient) this.target).getClass();
        FileLogger.logDebug("ASRModelImplIfApi", "Audio recording ended");
    }

    /**
     * Audio is dropped while the client is not running and when length is 0 or less. The first
     * length bytes are copied so the task of kind 12 queued on the client's executor keeps its own
     * bytes after this call returns, whatever later happens to data.
     */
    @Override
    public final void onAudio(int length, byte[] data) {
        if (((AsrStreamClient) this.target).running) {
            if (length > 0) {
                byte[] copy = new byte[length];
                System.arraycopy(data, 0, copy, 0, length);
                ((AsrStreamClient) this.target).executor.execute(new RunnableTask(this, copy, length, 12));
            }
        }
    }

    @Override
    public final void onAudioData(byte[] data, int length) {
        switch (this.type) {
            case 6:
                {
                    AiChatCallModelSpark model = (AiChatCallModelSpark) ((RecordServiceConnection) this.target).target;
                    // Kind 6 sends only when the chat model is connected and running and length is
                    // positive. Muting is read from the bound record service; with no bound
                    // service the audio counts as unmuted. Unlike the default branch, the data
                    // array itself goes to the task of kind 11 on sendExecutor, without a copy.
                    if (model.connected && model.running && length > 0) {
                        AiChatCallModelSpark current = (AiChatCallModelSpark) ((RecordServiceConnection) this.target).target;
                        AiCallRecordService service;
                        boolean muted;
                        if (current.serviceBound && (service = current.recordService) != null) {
                            muted = service.muted;
                        } else {
                            muted = false;
                        }

                        if (!muted) {
                            current.sendExecutor.execute(new RunnableTask(this, data, length, 11));
                        }
                    }
                    return;
                }

            case 8:
                {
                    if (((FreeTalkModelImpl3) ((RecordServiceConnection) this.target).target).running) {
                        FreeTalkModelImpl3 model = (FreeTalkModelImpl3) ((RecordServiceConnection) this.target).target;
                        if (model.asr != null) {
                            // feed the encoder in chunks of at most 1280 bytes
                            int chunk;
                            // Example: length 3000 gives chunks of 1280, 1280 and 440. A null
                            // result from the encoder is skipped, and the clone hands the ASR its
                            // own copy of each encoded chunk.
                            for (int offset = 0; offset < length; offset += chunk) {
                                chunk = Math.min(1280, length - offset);
                                byte[] part = new byte[chunk];
                                System.arraycopy(data, offset, part, 0, chunk);
                                byte[] encoded = model.encoder.encode(part);
                                if (encoded != null) {
                                    model.asr.write((byte[]) encoded.clone());
                                }
                            }
                        }
                    }
                    return;
                }

            case 9:
                {
                    if (((RTASRModelImplIfAll) ((RecordServiceConnection) this.target).target).running) {
                        RTASRModelImplIfAll model = (RTASRModelImplIfAll) ((RecordServiceConnection) this.target).target;
                        // Once asrStarted, audio goes to the real-time client; before that, it
                        // goes to the plain ASR client. Only the first length bytes of data are
                        // written.
                        byte[] audio = length < data.length ? Arrays.copyOf(data, length) : data;
                        if (model.asrStarted) {
                            RTASR rtasr = model.rtasr;
                            if (rtasr != null) {
                                rtasr.write(audio);
                            }
                        } else {
                            ASR asr = model.asr;
                            if (asr != null) {
                                asr.write(audio);
                            }
                        }
                        OutputStream pcmStream = model.pcmStream;
                        if (pcmStream != null) {
                            try {
                                // The PCM file gets the same first length bytes; a write error is
                                // only logged, and the audio has already gone to the recogniser.
                                pcmStream.write(data, 0, length);
                            } catch (IOException e) {
                                FileLogger.logError("RTASRModelImplIfAll", "writePcmData error " + e.getMessage());
                            }
                        }
                    }
                    return;
                }

            default:
                {
                    // The default kind needs a ready assistant model and a positive length, and
                    // copies the bytes for the task of kind 15. A missing or shut-down executor
                    // drops the chunk, since ExecutorService rejects tasks after shutdown.
                    if (length > 0 && ((VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target).ready) {
                        byte[] copy = new byte[length];
                        System.arraycopy(data, 0, copy, 0, length);
                        ExecutorService executor = ((VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target).executor;
                        if (executor != null && !executor.isShutdown()) {
                            ((VoiceAssistantModelImpl) ((RecordServiceConnection) this.target).target).executor.execute(new RunnableTask(this, copy, length, 15));
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Kind 4 ignores the result. Every other kind reads a non-null CommonResponse for
     * BindPhoneActivity: error code 0 shows the success text with a MultiSourceAdapter of kind 26
     * wrapping this handler, and any other code shows its ResponseCode text with no follow-up.
     */
    @Override
    public final void onSuccess(Object result) {
        BindPhoneActivity activity;
        String message;
        int defaultValue;
        switch (this.type) {
            case 4:
                Void nothing = (Void) result;
                break;

            default:
                CommonResponse response = (CommonResponse) result;
                activity = (BindPhoneActivity) this.target;
                if (response.getErrorCode() == 0) {
                    message = activity.getString(R.string.ysai_modification_successful);
                    MultiSourceAdapter adapter = new MultiSourceAdapter(26, this);
                    defaultValue = BindPhoneActivity.DEFAULT_VALUE;
                    activity.showTipDialog(message, adapter);
                } else {
                    message = ResponseCode.getCodeString(activity, response.getErrorCode());
                    defaultValue = BindPhoneActivity.DEFAULT_VALUE;
                    activity.showTipDialog(message, null);
                }
                break;
        }

    }

    /**
     * Order matters here: the activity is marked paused, recording starts with the confirmed text
     * and a callback of kind 26, the elapsed time is handed to ResultKey.first's K, then recording
     * stops and the views switch to the finished layout with a resume icon and start label.
     */
    @Override
    public final void onTextConfirmed(String text) {
        RecordActivity activity = (RecordActivity) this.target;
        activity.isPaused = true;
        activity.viewModel.startRecording(text, new ActivityResultCallback(26, this));
        com.bumptech.glide.manager.r_2 resultKey = ResultKey.first;
        // Elapsed whole seconds use integer division, so 65400 ms since recordStartTime gives 65.
        resultKey.K((System.currentTimeMillis() - activity.recordStartTime) / 1000L);
        activity.viewModel.stopRecording();
        ((RecordActivityBinding) activity.binding).tvRecordHint.setText(R.string.ysai_click_start_record);
        ((RecordActivityBinding) activity.binding).recordingLayout.setVisibility(View.GONE);
        ((RecordActivityBinding) activity.binding).finishLayout.setVisibility(View.VISIBLE);
        ((RecordActivityBinding) activity.binding).ivRecordControl.setImageResource(R.drawable.ai_ic_resume);
        ((RecordActivityBinding) activity.binding).tvRecordControl.setText(R.string.ysai_start);
    }

    /**
     * Target must be the ContentResolver; each URI gets its own StreamLocalUriFetcher that reads
     * through it.
     */
    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) this.target, uri);
    }

    /**
     * The factory argument is not used; the UriLoader receives this handler as its
     * LocalUriFetcherFactory, so its fetchers come from build(Uri) above.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        return new UriLoader(this);
    }

    /**
     * Nothing is held that needs releasing when Glide tears the factory down.
     */
    @Override
    public final void teardown() {
    }

    /**
     * The view binding's root is the ConstraintLayout stored in target.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.target;
    }

    /**
     * The voice assistant view comes back and audio focus is released before the task runs.
     * JUMP_ACTIVITY tasks start their target activity class, COMMON tasks are dispatched on their
     * task code, and any other task type does nothing further.
     */
    @Override
    public final void onTaskReady(VoiceAssistantTask task) {
        AIHomeModeThreeActivity activity = (AIHomeModeThreeActivity) this.target;
        int defaultMode = AIHomeModeThreeActivity.defaultMode;
        ((ActivityHomeBinding) activity.binding).voiceAssistantView.setVisibility(View.VISIBLE);
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        if (task.getVoiceAssistantTaskType() == VoiceActionType.JUMP_ACTIVITY) {
            AppUtils.startActivity(activity, task.getTargetActivityClass());
        } else if (task.getVoiceAssistantTaskType() == VoiceActionType.COMMON) {
            int taskCode = task.getTaskCode();
            switch (taskCode) {
                case 1:
                    AppUtils.startActivity(activity, AIChatActivity.class);
                    break;
                case 3:
                    AppUtils.startActivity(activity, AIDrawActivity.class);
                    break;
                case 21:
                    // Each media command sends a down event (action 0) and then an up event
                    // (action 1) with the same key code, so receivers see one complete key press;
                    // codes 88, 87 and 126 are used in turn below.
                    AudioManager previousManager = (AudioManager) activity.getSystemService("audio");
                    KeyEvent previousDown = new KeyEvent(0, 88);
                    KeyEvent previousUp = new KeyEvent(1, 88);
                    previousManager.dispatchMediaKeyEvent(previousDown);
                    previousManager.dispatchMediaKeyEvent(previousUp);
                    break;
                case 22:
                    AudioManager nextManager = (AudioManager) activity.getSystemService("audio");
                    KeyEvent nextDown = new KeyEvent(0, 87);
                    KeyEvent nextUp = new KeyEvent(1, 87);
                    nextManager.dispatchMediaKeyEvent(nextDown);
                    nextManager.dispatchMediaKeyEvent(nextUp);
                    break;
                case 23:
                    AudioManager playManager = (AudioManager) activity.getSystemService("audio");
                    KeyEvent playDown = new KeyEvent(0, 126);
                    KeyEvent playUp = new KeyEvent(1, 126);
                    playManager.dispatchMediaKeyEvent(playDown);
                    playManager.dispatchMediaKeyEvent(playUp);
                    break;
                case 24:
                    AudioFocusHelper.pauseMediaPlayback(activity);
                    break;
                case 25:
                    // Volume goes one step up for code 25 and one step down for code 26, through
                    // the activity's permissionHelper.
                    activity.permissionHelper.adjustVolume(1);
                    break;
                case 26:
                    activity.permissionHelper.adjustVolume(-1);
                    break;
                case 27:
                    String content = task.getContent();
                    boolean blank = AppUtils.isBlank(content);
                    String number = "";
                    if (!blank) {
                        // Only the first run of digits is dialled: content "call 138 0013" gives
                        // "138". Blank content or content without digits leaves the number empty,
                        // so the dialler opens with "tel:" alone.
                        Matcher matcher = Pattern.compile("\\d+").matcher(content);
                        if (matcher.find()) {
                            number = matcher.group();
                        }
                    }

                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));

                    // With no app able to handle the dial intent, the ActivityNotFoundException is
                    // logged instead of crashing the screen.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        FileLogger.logError(activity.tag, "No dial activity found: " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * On success the body is read once as text and parsed as JSON; openid, nickname and headimgurl
     * must all be present, since getString throws JSONException for a missing key, which is logged
     * and reported through notifyError. The three values go into a FeatureRecordHolder of kind 9
     * passed to saveUser. A failed response is closed and reported with a fixed message.
     */
    @Override
    public final void onResponse(okhttp3.Call request, Response response) throws IOException {
        DatabaseProvider provider = (DatabaseProvider) this.target;
        if (response.isSuccessful()) {
            String body = response.body().string();

            try {
                JSONObject userJson = new JSONObject(body);
                String openId = userJson.getString("openid");
                String nickname = userJson.getString("nickname");
                String avatarUrl = userJson.getString("headimgurl");
                byte recordType = 9;
                FeatureRecordHolder holder = new FeatureRecordHolder(recordType);
                holder.payload = openId;
                holder.extra = nickname;
                holder.data = avatarUrl;
                provider.saveUser(holder);
            } catch (JSONException e) {
                FileLogger.logError("ThirdLoginManager", "WECHAT LOGIN ERROR " + e.getMessage());
                provider.notifyError(e.getMessage());
                return;
            }
        } else {
            response.close();
            provider.notifyError("获取用户信息异常");
        }

    }

    /**
     * Both branches prefix the selected code with "+", so "86" shows as "+86"; kind 25 writes to
     * EditPhoneActivity's field and every other kind to RegisterActivity's.
     */
    @Override
    public final void onTextSelected(String code) {
        BaseActivity activity;
        switch (this.type) {
            case 25:
                activity = (EditPhoneActivity) this.target;
                int defaultInt = EditPhoneActivity.DEFAULT_INT;
                ((EditPhoneBinding) activity.binding).tvAreaCode.setText("+" + code);
                break;

            default:
                activity = (RegisterActivity) this.target;
                int initialState = RegisterActivity.INITIAL_STATE;
                ((RegisterBinding) activity.binding).tvAreaCode.setText("+" + code);
                break;
        }

    }

    /**
     * Returns null both for a missing key and for an explicit JSON null, so callers cannot tell
     * the two apart; any other element is converted by Gson's getAsString.
     */
    public static String jsonString(JsonObject object, String key) {
        if (object.has(key)) {
            JsonElement element = object.get(key);
            if (!(element instanceof JsonNull)) {
                return object.get(key).getAsString();
            }
        }
        return null;
    }

    /**
     * Target must be the completed response object; null means the stream never delivered it. A
     * missing "output" array gives an empty list. Only items whose type is "function_call" are
     * answered, and the sole supported call is get_current_time when supportCurrentTimeTool is
     * true; any other name, or the flag being false, throws, as does a missing or empty call_id.
     * Each answer echoes the call_id and carries the device clock as a JSON string.
     */
    public ArrayList<JsonObject> buildToolOutputs(boolean supportCurrentTimeTool)
            throws IOException {
        ArrayList<JsonObject> outputs = new ArrayList();
        JsonObject response = (JsonObject) target;
        if (response == null) {
            throw new IOException("stream ended before response.completed");
        }

        JsonArray output = response.getAsJsonArray("output");
        if (output == null) {
            output = new JsonArray();
        }

        Iterator iterator = output.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Gson's getAsJsonObject throws IllegalStateException if an output element is not an
            // object, which ends the whole build.
            JsonObject item = ((JsonElement) element).getAsJsonObject();
            String itemType = jsonString(item, "type");
            if (itemType != null && "function_call".equals(itemType)) {
                String name = jsonString(item, "name");
                String callId = jsonString(item, "call_id");
                if (supportCurrentTimeTool && "get_current_time".equals(name)) {
                    if (callId != null && !callId.isEmpty()) {
                        JsonObject outputItem = new JsonObject();
                        outputItem.addProperty("type", "function_call_output");
                        outputItem.addProperty("call_id", callId);
                        // Time is read once, so every field describes the same instant; the offset
                        // id is "Z" for UTC and, for example, "+08:00" elsewhere, and day_of_week
                        // is the enum name such as "MONDAY".
                        ZonedDateTime now = ZonedDateTime.now(Clock.systemDefaultZone());
                        JsonObject timeInfo = new JsonObject();
                        timeInfo.addProperty("datetime", now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                        timeInfo.addProperty("date", now.toLocalDate().toString());
                        timeInfo.addProperty("time", now.toLocalTime().format(DateTimeFormatter.ISO_LOCAL_TIME));
                        timeInfo.addProperty("day_of_week", now.getDayOfWeek().name());
                        timeInfo.addProperty("timezone", now.getZone().getId());
                        timeInfo.addProperty("utc_offset", now.getOffset().getId());
                        timeInfo.addProperty("unix_timestamp_ms", now.toInstant().toEpochMilli());
                        timeInfo.addProperty("source", "device_clock");
                        outputItem.addProperty("output", timeInfo.toString());
                        outputs.add(outputItem);
                    } else {
                        throw new IOException("function call_id is missing");
                    }
                } else {
                    throw new IOException(LogUtil.concatMessage("unsupported function tool: ", name));
                }
            }
        }

        return outputs;
    }

    /**
     * Returns false for an empty map, a null, blank or over-long key, a null value, or a String
     * value above its limit; non-String values skip the length check. Lengths are trimmed byte
     * counts in the platform charset, so a key must be 1 to 128 bytes. Example: a 300-character
     * ASCII string under "name" fails the 256 limit but passes under "_$!url", whose limit is
     * 1024. Any exception, such as a non-String key failing its cast, is caught and the map
     * passes.
     */
    public static boolean doParamsFilter(HashMap params) {
        try {
            if (params.isEmpty()) {
                int code = ReturnCodes.code;
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                boolean keyValid;
                if (key != null) {
                    try {
                        int length = key.trim().getBytes().length;
                        keyValid = length > 0 && length <= 128;
                    } catch (Exception e) {
                        keyValid = false;
                    }
                } else {
                    keyValid = false;
                }
                if (!keyValid) {
                    int code = ReturnCodes.code;
                } else if (entry.getValue() == null) {
                    int code = ReturnCodes.code;
                } else {
                    if (!(entry.getValue() instanceof String)) {
                        continue;
                    }
                    // link and url values may be longer than other string values
                    boolean longValue = "_$!link".equals(entry.getKey()) || "_$!url".equals(entry.getKey());
                    int limit = longValue ? 1024 : 256;
                    String value = entry.getValue().toString();
                    boolean valueValid;
                    if (value != null) {
                        try {
                            valueValid = value.trim().getBytes().length <= limit;
                        } catch (Exception e) {
                            valueValid = false;
                        }
                    } else {
                        valueValid = true;
                    }
                    if (valueValid) {
                        continue;
                    }
                    // An over-long value returns false whichever limit applied; only the
                    // ReturnCodes read depends on which key it was.
                    if (!longValue) {
                        int code = ReturnCodes.code;
                    }
                }
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Keys "$st_fl", "du", "id" and "ts" are never added. An existing key keeps its value, so only
     * missing keys get the default; a null or non-JSONObject target throws inside the try and
     * nothing happens.
     */
    public void cacheTrackDefault(String key, boolean value) {
        try {
            if (!"$st_fl".equals(key) && !"du".equals(key) && !"id".equals(key) && !"ts".equals(key)) {
                JSONObject trackList = (JSONObject) this.target;
                if (!trackList.has(key)) {
                    trackList.put(key, value);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds target from the "!"-separated names stored under "track_list", keeping the flag
     * already held for each encoded name and defaulting the rest to false, then saves. Example:
     * stored "a!b!c" with only encode("b") true gives encode("a") false, encode("b") true,
     * encode("c") false. An empty preference leaves target untouched; a null target resets every
     * flag to false.
     */
    public void loadTrackList() {
        try {
            Context appContext = context;
            String trackList = PermissionUtils.getString(appContext, "track_list", "");
            if (!TextUtils.isEmpty(trackList)) {
                String[] names = trackList.split("!");
                JSONObject previous = new JSONObject();
                JSONObject current = (JSONObject) this.target;
                int index;
                String key;
                // Previous flags are collected before target is replaced, because the new object
                // starts empty.
                if (current != null) {
                    index = 0;

                    while (true) {
                        if (index >= names.length) {
                            break;
                        }

                        key = KeyEncoder.encode(names[index]);
                        current = (JSONObject) this.target;
                        if (current.has(key)) {
                            previous.put(key, ((JSONObject) this.target).get(key));
                        }

                        ++index;
                    }
                }

                this.target = new JSONObject();
                // only the first ten tracked names are kept
                if (names.length >= 10) {
                    for (index = 0; index < 10; ++index) {
                        key = KeyEncoder.encode(names[index]);
                        if (previous.has(key)) {
                            // A stored value that is not a Boolean throws here; the catch below
                            // then leaves target as the partly rebuilt object and the list is not
                            // saved.
                            cacheTrackDefault(key, (Boolean) previous.get(key));
                        } else {
                            cacheTrackDefault(key, false);
                        }
                    }
                } else {
                    for (index = 0; index < names.length; ++index) {
                        key = KeyEncoder.encode(names[index]);
                        if (previous.has(key)) {
                            cacheTrackDefault(key, (Boolean) previous.get(key));
                        } else {
                            cacheTrackDefault(key, false);
                        }
                    }
                }

                saveTrackList();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Writes target's JSON text under "fs_lc_tl_uapp" with commit, which writes synchronously; a
     * null target is skipped and any failure is swallowed.
     */
    public void saveTrackList() {
        try {
            JSONObject trackList = (JSONObject) this.target;
            if (trackList == null) {
                return;
            }

            PreferenceStore.getPreferences(context).edit().putString("fs_lc_tl_uapp", ((JSONObject) this.target).toString()).commit();
        } catch (Throwable e) {
        }

    }

    /**
     * Each check either passes or silently ends the call: the event name must be 1 to 128 trimmed
     * bytes, params must pass doParamsFilter, hold at most 100 entries and avoid the names in
     * ReservedKeys.NAMES, and the event name must not be reserved either. A null name or null
     * params throws inside the try and is treated the same way.
     */
    public final void reportEvent(String eventName, HashMap params, String customInfo, boolean isSync) {
        JSONObject eventObject;
        try {
            boolean isValidEvent;
            try {
                int length = eventName.trim().getBytes().length;
                isValidEvent = length > 0 && length <= 128;
            } catch (Exception e) {
                isValidEvent = false;
            }
            if (!isValidEvent) {
                int code = ReturnCodes.code;
                return;
            }

            if (!doParamsFilter(params)) {
                return;
            }

            if (params.size() > 100) {
                params.size();
                return;
            }

            if (Arrays.asList(ReservedKeys.NAMES).contains(eventName)) {
                int code = ReturnCodes.code;
                return;
            }

            // Id, timestamp and the fixed "__t" value go in before params are copied.
            eventObject = new JSONObject();
            eventObject.put("id", eventName);
            eventObject.put("ts", System.currentTimeMillis());
            eventObject.put("__t", 2049);
            eventObject.toString();

            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                if (Arrays.asList(ReservedKeys.NAMES).contains(entry.getKey())) {
                    int code = ReturnCodes.code;
                    return;
                }

                Object value = entry.getValue();
                // String, Integer, Long, Short, Float and Double values are stored as they are;
                // any other non-array value, a Boolean for example, drops the whole event.
                if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Short) && !(value instanceof Float) && !(value instanceof Double)) {
                    if (!value.getClass().isArray()) {
                        return;
                    }

                    JSONArray jsonArray;
                    int index;
                    // Arrays of int, double, long, float or short are accepted with at most 10
                    // elements and copied into a JSONArray; an eleventh element drops the event.
                    if (value instanceof int[]) {
                        int[] intValues = (int[]) value;
                        if (intValues.length > 10) {
                            return;
                        }

                        jsonArray = new JSONArray();

                        for (index = 0; index < intValues.length; ++index) {
                            jsonArray.put(intValues[index]);
                        }

                        eventObject.put((String) entry.getKey(), jsonArray);
                    } else if (value instanceof double[]) {
                        double[] doubleValues = (double[]) value;
                        if (doubleValues.length > 10) {
                            return;
                        }

                        jsonArray = new JSONArray();

                        for (index = 0; index < doubleValues.length; ++index) {
                            jsonArray.put(doubleValues[index]);
                        }

                        eventObject.put((String) entry.getKey(), jsonArray);
                    } else if (value instanceof long[]) {
                        long[] longValues = (long[]) value;
                        if (longValues.length > 10) {
                            return;
                        }

                        jsonArray = new JSONArray();

                        for (index = 0; index < longValues.length; ++index) {
                            jsonArray.put(longValues[index]);
                        }

                        eventObject.put((String) entry.getKey(), jsonArray);
                    } else if (value instanceof float[]) {
                        float[] floatValues = (float[]) value;
                        if (floatValues.length > 10) {
                            return;
                        }

                        jsonArray = new JSONArray();

                        for (index = 0; index < floatValues.length; ++index) {
                            jsonArray.put(floatValues[index]);
                        }

                        eventObject.put((String) entry.getKey(), jsonArray);
                    } else if (value instanceof short[]) {
                        short[] shortValues = (short[]) value;
                        if (shortValues.length > 10) {
                            return;
                        }

                        jsonArray = new JSONArray();

                        for (index = 0; index < shortValues.length; ++index) {
                            jsonArray.put(shortValues[index]);
                        }

                        eventObject.put((String) entry.getKey(), jsonArray);
                    } else {
                        // String arrays follow the same 10-element limit, and each element must be
                        // non-null and at most 256 trimmed bytes; one bad element drops the event.
                        if (!(value instanceof String[])) {
                            return;
                        }

                        String[] stringValues = (String[]) value;
                        if (stringValues.length > 10) {
                            return;
                        }

                        JSONArray stringArray = new JSONArray();

                        for (int i = 0; i < stringValues.length; ++i) {
                            String item = stringValues[i];
                            if (item == null) {
                                return;
                            }

                            boolean itemValid;
                            try {
                                itemValid = item.trim().getBytes().length <= 256;
                            } catch (Exception e) {
                                itemValid = false;
                            }
                            if (!itemValid) {
                                return;
                            }

                            stringArray.put(stringValues[i]);
                        }

                        eventObject.put((String) entry.getKey(), stringArray);
                    }
                } else {
                    eventObject.put((String) entry.getKey(), value);
                }
            }

            String iflId;
            // Online, "__i" is the encoded device key; offline it is the event's own timestamp
            // formatted by ItemSuggestionBinding. An empty result is stored as "-1".
            if (NetworkUtils.isOnline(context)) {
                iflId = ItemSuggestionBinding.getInstance().encodeId(EditViews.getDeviceKey(context));
            } else {
                ItemSuggestionBinding binding = ItemSuggestionBinding.getInstance();
                EditViews.getDeviceKey(context);
                iflId = binding.formatTimestamp(eventObject.getLong("ts"));
            }

            eventObject.put("__i", TextUtils.isEmpty(iflId) ? "-1" : iflId);
            // customInfo must parse to a JSON object; invalid text is ignored and an empty object
            // is left out, so "_$sp" appears only with content.
            if (!TextUtils.isEmpty(customInfo)) {
                try {
                    JSONObject customJson = new JSONObject(customInfo);
                    if (customJson.length() > 0) {
                        eventObject.put("_$sp", customJson);
                    }
                } catch (JSONException e) {
                }
            }

            eventObject.put("ds", 0);
            EditViews.flush(context);
            EditViews config = PickerDefaults.defaultConfig;
            Context ctx = context;
            // The process name is looked up once and kept in the shared config, taking
            // config.context in preference to the static context.
            if (TextUtils.isEmpty((String) config.packageName)) {
                if (ctx != null) {
                    Context configContext = (Context) config.context;
                    if (configContext != null) {
                        config.packageName = ProcessUtils.getProcessName(configContext);
                    } else {
                        config.packageName = ProcessUtils.getProcessName(ctx);
                    }
                } else {
                    config.packageName = ProcessUtils.getProcessName((Context) config.context);
                }
            }

            eventObject.put("pn", (String) config.packageName);
            // The track list is rebuilt before the first-report check so it matches the stored
            // names.
            loadTrackList();
            // mark the first report of a tracked event
            JSONObject trackList = (JSONObject) this.target;
            String trackKey = KeyEncoder.encode(eventName);
            // An event counts as a first report only when its encoded name is tracked and still
            // false; the flag is then set true and saved, so the next report of that event carries
            // no "$st_fl".
            if (trackList != null && trackList.has(trackKey) && !(Boolean) ((JSONObject) this.target).get(trackKey)) {
                eventObject.put("$st_fl", 1);
                ((JSONObject) this.target).put(trackKey, true);
                saveTrackList();
            }

            eventObject.toString();
        } catch (Throwable e) {
            return;
        }

        AnalyticsSession session = Analytics.instance;
        try {
            // isSync only chooses which of the two codes, 4097 or 4355, goes to sendEvent; the
            // session is initialised with the static context first, and any send failure is
            // swallowed.
            if (!isSync) {
                Context ctx = context;
                AnalyticsSession.init(ctx);
                NotificationUtils.sendEvent(ctx, 4097, session, eventObject);
            } else {
                Context ctx = context;
                AnalyticsSession.init(ctx);
                NotificationUtils.sendEvent(ctx, 4355, session, eventObject);
            }
        } catch (Throwable e) {
        }

    }

    private void doNothing() {}

    private void skipAction() {}

    private void ignoreEvent() {}

    private void ignoreSignal() {}

    private void ignoreValue(double value) {}

    private void ignoreFlag(boolean flag) {}
}
