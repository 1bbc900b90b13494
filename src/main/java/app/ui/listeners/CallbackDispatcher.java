/*
 * Routes callbacks from dialogs, HTTP calls, licence and activation checks, Bluetooth actions, a
 * media picker, a firmware download and an image plane to the object held in target, with the int
 * kind choosing the branch where one method serves several screens. An instance is built with a
 * kind and a target, and most handlers cast target to the type their kind expects, so a dispatcher
 * only works when it is created with the pair that matches where it is registered. Handlers mostly
 * update dialogs, view bindings and navigation on that target. Some create further dispatchers or
 * callback objects that carry the flow on, such as kind 4 for the settings confirm dialog or kind
 * 14 and 16 MultiCallback2 instances.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Image;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.SdkVersionUtils;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;
import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.data.response.ResponseCode;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;
import com.calralix.audio.ui.ModifyPasswordActivity;
import com.calralix.audio.ui.OtaActivity;
import com.calralix.audio.ui.PersonalInfoActivity;
import com.calralix.audio.ui.RetrieveActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

import ai.feature.db.ChannelModel;
import app.activation.DataCallback;
import app.auth.SharedConstants;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.LicenseView;
import app.core.TaggedHolder;
import app.device3.JLUpgradeCallback;
import app.device3.KeySettingModelImpl;
import app.devicelist.binding.OtaBinding;
import app.devicelist.binding.RetrieveBinding;
import app.dialog.DialogListener;
import app.model.ModuleHolder;
import app.speech2.RecognitionListener;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.FeedbackHolder;
import app.task.CommonDialog;
import app.task.DialogCallback;
import app.task.DispatchTask;
import app.task.EditDialogListener;
import app.task.EditTextDialogFragment;
import app.task.LoadingDialogFragment;
import app.task.PermissionsDialog;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.viewmodel.DeviceScanViewModel;
import app.viewmodel.UserInfoListener;
import app.viewmodel.UserViewModel;
import app.voice2.ActivityActionCallbackWrapper;
import ui.binding.RegisterBinding;
import ui.binding.SettingsBinding;
import app.core2.ActivityNavigator;
import app.core2.RuntimePermissionRequest;
import app.core2.u7_2;

/**
 * Methods that share a name are told apart by their parameters: onSuccess has three overloads, and
 * onError and onFailure have two each, and each overload expects a different target type.
 */
public final class CallbackDispatcher implements
        EditDialogListener,
        RecognitionListener,
        HttpCallback,
        DialogCallback,
        LicenseView,
        AuthCallback,
        x.x0_2,
        d0.t2_2,
        OnCallbackListener,
        ActivityResultCallback,
        DataCallback,
        OnRcspActionCallback,
        DialogListener,
        UserInfoListener {

    // Selects which of the merged callbacks this instance serves.
    public int kind;
    /**
     * Receiver for every cast in the handlers below; its runtime type must match what the handler
     * for the current kind casts it to, or a ClassCastException is thrown.
     */
    public Object target;

    /**
     * Stores kind and target and does nothing else, so the caller decides which pair of values is
     * valid.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Bluetooth action result for the key-settings screen: obj is cast to Integer only to build
     * the message text, so a non-Integer obj throws before loadKeySettings runs.
     */
    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        u7_2.c("KeySettingModelImpl", "setUI onSuccess " + (Integer) obj);
        ((KeySettingModelImpl) this.target).loadKeySettings();
    }

    /**
     * Builds the target from kind alone. Kind 11 creates a fresh config and prepares it, kind 24
     * takes the shared zb.a_2.e, and any other kind leaves target null.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11: {
                // Same preparation as the constructor that takes a d0.n1_2 argument, but with a
                // config obtained from d0.n1_2.h().
                d0.n1_2 config = d0.n1_2.h();
                this.target = config;
                initImageCaptureConfig(config);
                return;
            }
            case 24:
                this.target = zb.a_2.e;
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess() {
        // Kind 6 is the licence callback for AuthDeviceAction. Any other kind expects a
        // RecordListActivity target.
        if (this.kind == 6) {
            // Kind 6: the licence check that AuthDeviceAction asked for passed.
            onAuthorized();
            return;
        }
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        // The loading dialog is dismissed before the name prompt appears, so the two dialogs never
        // overlap.
        recordListActivity.timeFormatter.dismiss();
        EditTextDialogFragment editTextDialogFragment = recordListActivity.durationHelper;
        // The prompt fragment is shared by the activity; if it is already added, showing it again
        // would fail, so the method returns without touching its fields.
        if (editTextDialogFragment.isAdded()) {
            return;
        }
        editTextDialogFragment.title = recordListActivity.getString(R.string.ysai_record_name);
        editTextDialogFragment.hint = recordListActivity.getString(R.string.ysai_please_input_record_name);
        // Confirming the typed name goes to ActivityActionCallbackWrapper kind 28 with the same
        // activity.
        editTextDialogFragment.callback = new ActivityActionCallbackWrapper(28, recordListActivity);
        // Not cancelable, so the prompt can only be closed through its own buttons.
        editTextDialogFragment.setCancelable(false);
        editTextDialogFragment.show(recordListActivity.getSupportFragmentManager(), recordListActivity.className);
    }

    /**
     * Fixes kind at 11 so that i() and k(), which cast target to d0.n1_2, match this constructor.
     */
    public CallbackDispatcher(d0.n1_2 config) {
        this.kind = 11;
        this.target = config;
        initImageCaptureConfig(config);
    }

    // Checks the configured target class and fills in capture type, target class and a unique target name.
    private void initImageCaptureConfig(d0.n1_2 config) {
        d0.g targetClassOption = h0.l_2.M0;
        Class targetClass = (Class) config.g(targetClassOption, null);
        // A target class already set to anything other than x.s0 is rejected with an exception
        // instead of being overwritten; an unset value or x.s0 itself passes.
        if (targetClass != null && !targetClass.equals(x.s0.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        d0.w2_2 captureType = d0.w2_2.IMAGE_CAPTURE;
        config.q(d0.u2_2.C0, captureType);
        config.q(targetClassOption, x.s0.class);
        d0.g targetNameOption = h0.l_2.L0;
        // A name is generated only when none is set, so a name the caller set earlier is kept.
        // Example of a generated value: the canonical name of x.s0, a dash, then a random UUID.
        if (config.g(targetNameOption, null) == null) {
            config.q(targetNameOption, x.s0.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            // Kind 18 handles the change-password reply. The progress dialog is dismissed first so
            // it closes on both the success and the error path.
            case 18: {
                CommonResponse commonResponse = (CommonResponse) obj;
                ModifyPasswordActivity modifyPasswordActivity = (ModifyPasswordActivity) this.target;
                modifyPasswordActivity.progressHelper.dismiss();
                int code;
                // A null response gets code -999 and an empty message, so it can never match the
                // success code 0 and goes to getCodeString instead.
                if (commonResponse == null) {
                    code = -999;
                } else {
                    code = commonResponse.getErrorCode();
                }
                String str = commonResponse == null ? "" : commonResponse.getMessage();
                if (code == 0) {
                    // On success a MultiCallback2 of kind 14 wrapping this dispatcher is passed on
                    // with the success text; on failure the listener is null.
                    modifyPasswordActivity.showResult(true, modifyPasswordActivity.getString(R.string.wk_modification_successful), new MultiCallback2(14, this));
                } else {
                    modifyPasswordActivity.showResult(false, ResponseCode.getCodeString(modifyPasswordActivity, code, str), null);
                }
                return;
            }
            default: {
                // For every kind other than 18 the target is a MultiCallback3 whose own target is
                // the PersonalInfoActivity; obj is ignored and the user info is reloaded.
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) ((MultiCallback3) this.target).target;
                personalInfoActivity.refreshUserInfo();
                return;
            }
        }
    }

    private final void reservedU() {
    }

    private final void reservedW() {
    }

    private final void reservedX() {
    }

    private final void reservedY() {
    }

    private final void reservedZ() {
    }

    /**
     * Failure path of the kind 18 request: it closes the same progress dialog as onSuccess and
     * turns the throwable into text through ResponseCode.getErrorString, with
     * wk_modification_failed as the base string.
     */
    public void onModifyFailed(Throwable th) {
        ModifyPasswordActivity modifyPasswordActivity = (ModifyPasswordActivity) this.target;
        modifyPasswordActivity.progressHelper.dismiss();
        modifyPasswordActivity.showResult(false, ResponseCode.getErrorString(modifyPasswordActivity, R.string.wk_modification_failed, th), null);
    }

    /**
     * onDismiss, onRefresh, onFailure(), onFinish and onComplete do nothing for any kind.
     */
    @Override
    public void onDismiss() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onFailure() {
    }

    /**
     * b, c and o expect an Image.Plane target and hand back its buffer, row stride and pixel
     * stride unchanged.
     */
    @Override
    public ByteBuffer b() {
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public int c() {
        return ((Image.Plane) this.target).getRowStride();
    }

    /**
     * A null Uri and a nonzero result from confirmSelect both close the picker. Only a zero result
     * delivers the selection.
     */
    @Override
    public void onActivityResult(Object obj) {
        // Picker result for a MediaPickerFragment target.
        Uri uri = (Uri) obj;
        app.permission2.MediaPickerFragment fragment = (app.permission2.MediaPickerFragment) this.target;
        if (uri == null) {
            fragment.onKeyBackFragmentFinish();
            return;
        }
        LocalMedia media = fragment.createMedia(uri.toString());
        // From Android Q on, the media keeps the path createMedia gave it; on older versions the
        // real path replaces it.
        media.setPath(SdkVersionUtils.isQ() ? media.getPath() : media.getRealPath());
        if (fragment.confirmSelect(media, false) == 0) {
            fragment.deliverResult();
            return;
        }
        fragment.onKeyBackFragmentFinish();
    }

    /**
     * Reached directly from the licence check and from onSuccess with kind 6. Either way the
     * AuthDeviceAction's activity opens the authorised device list.
     */
    @Override
    public void onAuthorized() {
        AppUtils.startActivity(((AuthDeviceAction) this.target).activity, AuthDeviceListActivity.class);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCall(Object obj) {
        int[] indexes = (int[]) obj;
        // Gives the int array from the callback to IndexListAdapter.applyIndices together with the
        // adapter held in target.
        app.permission2.IndexListAdapter.applyIndices((app.permission2.IndexListAdapter) this.target, indexes);
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            // Kind 3 finishes the retrieve-password screen; onCancel does the same for kind 3, so
            // both dialog buttons leave that screen.
            case 3:
                ((RetrievePasswordActivity) ((ActivityActionCallbackWrapper) this.target).activity).finish();
                return;
            // Kind 4 is the confirm listener that onInvalid attaches to the "feature not enabled"
            // dialog: confirming it opens the QR scanner on the settings screen.
            case 4:
                SettingsActivity.openQrScanner((SettingsActivity) this.target);
                return;
            // Kind 7 targets a TtsEngine and works on the UserInfoActivity it holds.
            case 7: {
                TtsEngine ttsEngine = (TtsEngine) this.target;
                UserInfoActivity userInfoActivity = ttsEngine.activity;
                String string = userInfoActivity.getString(R.string.ysai_camera_permission_prompt2);
                PermissionsDialog permissionsDialog = userInfoActivity.permissionsDialog;
                // The explanation dialog is shown only if it is not already added, but the camera
                // permission request below runs either way.
                if (!permissionsDialog.isAdded()) {
                    permissionsDialog.title = userInfoActivity.getString(R.string.ysai_permission_hint);
                    permissionsDialog.message = string;
                    permissionsDialog.show(userInfoActivity.getSupportFragmentManager(), userInfoActivity.className);
                }
                // The permission outcome goes to CompositeCallback kind 1, which wraps this
                // dispatcher.
                RuntimePermissionRequest.with(ttsEngine.activity).permission("android.permission.CAMERA").request(new CompositeCallback(1, this));
                return;
            }
            case 8: {
                // Kind 8 opens the system screen for the draw-over-other-apps permission, scoped
                // to this app by the package: URI.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                Context videoTranslationActivity = (VideoTranslationActivity) this.target;
                intent.setData(Uri.parse("package:" + videoTranslationActivity.getPackageName()));
                intent.addFlags(268435456);
                videoTranslationActivity.startActivity(intent);
                return;
            }
            // Kind 19: the upgrade button is disabled before the check starts, so it cannot be
            // tapped again while the check runs. The result goes to MultiCallback3 kind 11 for the
            // same OtaActivity.
            case 19: {
                OtaActivity otaActivity = (OtaActivity) this.target;
                ((OtaBinding) otaActivity.binding).upgradeButton.setEnabled(false);
                DeviceScanViewModel deviceScanViewModel = otaActivity.viewModel;
                MultiCallback3 multiCallback3 = new MultiCallback3(11, otaActivity);
                deviceScanViewModel.scanner.checkUpgrade(multiCallback3);
                return;
            }
            // Any other kind expects a PersonalInfoActivity and enqueues the repository API call.
            // The reply comes back through TaggedHolder kind 15, which wraps MultiCallback2 kind
            // 16, which wraps this dispatcher.
            default: {
                UserViewModel userViewModel = ((PersonalInfoActivity) this.target).viewModel;
                MultiCallback2 multiCallback2 = new MultiCallback2(16, this);
                userViewModel.repository.getApi().enqueue(new TaggedHolder(15, multiCallback2));
                u7_2.c("Dialog", "deleteaccount");
                return;
            }
        }
    }

    /**
     * i and k expect the d0.n1_2 target set up by the kind 11 constructors. k wraps the result of
     * d0.s1_2.a in a new d0.c1_2 on each call.
     */
    @Override
    public d0.m1_2 i() {
        return (d0.n1_2) this.target;
    }

    /**
     * Activation error on the settings screen. runOnUiThreadTask is called before the code and
     * message are shown, the same order that onInvalid and onActivated keep.
     */
    @Override
    public void onError3(int code, String message) {
        SettingsCallback3 settingsCallback = (SettingsCallback3) this.target;
        SettingsActivity settingsActivity = settingsCallback.activity;
        settingsActivity.runOnUiThreadTask();
        SettingsActivity.showAuthResultMessage(settingsCallback.activity, code, message);
    }

    @Override
    public d0.u2_2 k() {
        return new d0.c1_2(d0.s1_2.a((d0.n1_2) this.target));
    }

    /**
     * The activation check reported the feature as unusable, so a non-cancelable dialog with a
     * cancel button offers to scan.
     */
    @Override
    public void onInvalid() {
        SettingsActivity settingsActivity = ((SettingsCallback3) this.target).activity;
        settingsActivity.runOnUiThreadTask();
        CommonDialog commonDialog = settingsActivity.messageDialog;
        // If the shared dialog is already added, the method returns and leaves its fields as they
        // are, so a dialog on screen is not changed.
        if (commonDialog.isAdded()) {
            return;
        }
        // Setting iconRes to 0 clears any icon left by an earlier use of the same shared dialog.
        commonDialog.iconRes = 0;
        commonDialog.setCancelable(false);
        commonDialog.showCancel = true;
        commonDialog.title = settingsActivity.getString(R.string.ysai_feature_not_enabled);
        commonDialog.message = settingsActivity.getString(R.string.ysai_auth_tip);
        commonDialog.okText = settingsActivity.getString(R.string.ysai_scanning);
        // Confirming hands control to a new dispatcher of kind 4, whose onConfirm opens the QR
        // scanner.
        commonDialog.confirmListener = new CallbackDispatcher(4, settingsActivity);
        commonDialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.className);
    }

    /**
     * Activation succeeded: the activation view in the settings binding is hidden, then the
     * success message is shown.
     */
    @Override
    public void onActivated() {
        SettingsCallback3 settingsCallback = (SettingsCallback3) this.target;
        BaseActivity activity = settingsCallback.activity;
        ((SettingsBinding) activity.binding).activationView.setVisibility(8);
        settingsCallback.activity.runOnUiThreadTask();
        SettingsActivity.showActivationSuccess(settingsCallback.activity);
    }

    /**
     * Import failure on the record list: the progress dialog is closed and the given text is
     * appended directly after the localised "import failed" string, with no separator.
     */
    @Override
    public void onResult(String str) {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        recordListActivity.timeFormatter.dismiss();
        String message = recordListActivity.getString(R.string.ysai_import_failed) + str;
        CommonDialog commonDialog = recordListActivity.recordHolder;
        // The dialog is shown only if it is not already added. The loading dialog above is
        // dismissed in both cases.
        if (commonDialog.isAdded()) {
            return;
        }
        commonDialog.title = recordListActivity.getString(R.string.ysai_tip);
        commonDialog.message = message;
        commonDialog.showCancel = false;
        commonDialog.show(recordListActivity.getSupportFragmentManager(), recordListActivity.className);
    }

    @Override
    public int o() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    /**
     * Kind 0 sets the QR scanner's paused flag back to false when the dialog is cancelled. Kind 3
     * leaves the retrieve-password screen, and other kinds ignore cancel.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                ((QRCodeScanActivity) this.target).cameraScan.paused = false;
                return;
            case 3:
                ((RetrievePasswordActivity) ((ActivityActionCallbackWrapper) this.target).activity).finish();
                return;
            default:
                return;
        }
    }

    /**
     * Only the key-settings error is reported through u7_2.c; unlike onSuccess, the settings are
     * not reloaded.
     */
    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        u7_2.c("KeySettingModelImpl", "setUI onError " + baseError);
    }

    /**
     * The licence check failed, so the payment screen opens. The error code and message are not
     * used.
     */
    @Override
    public void onFail(int i, String str) {
        AuthDeviceAction authDeviceAction = (AuthDeviceAction) this.target;
        Intent intent = new Intent(authDeviceAction.activity, AuthPayActivity.class);
        // The device details come from the AuthManager held by the shared SharedConstants.shared
        // holder, not from the AuthDeviceAction, so that manager must already be filled in.
        FeedbackHolder holder = SharedConstants.shared;
        intent.putExtra("device_name", ((AuthManager) holder.authManager).pidCode);
        intent.putExtra("device_mac", ((AuthManager) holder.authManager).deviceId);
        intent.putExtra("device_bid", ((AuthManager) holder.authManager).defaultBid);
        intent.putExtra("device_pid", ((AuthManager) holder.authManager).defaultPid);
        authDeviceAction.activity.startActivity(intent);
    }

    @Override
    public void onStart() {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        String string = recordListActivity.getString(R.string.ysai_audio_file_trans_tip);
        LoadingDialogFragment loadingDialogFragment = recordListActivity.timeFormatter;
        // The message field is set first. A DispatchTask of kind 0 is posted to the UI thread only
        // when the message view exists and the dialog is showing.
        loadingDialogFragment.message = string;
        if (loadingDialogFragment.messageView != null && loadingDialogFragment.isShowing()) {
            loadingDialogFragment.getActivity().runOnUiThread(new DispatchTask(0, loadingDialogFragment));
        }
        // The dialog is then made non-cancelable and shown whatever its state was.
        loadingDialogFragment.setCancelable(false);
        loadingDialogFragment.show(recordListActivity.getSupportFragmentManager(), recordListActivity.className);
    }

    /**
     * Network failure, split by kind like onResponse: 2 for register, 17 for login, and any other
     * kind for retrieve.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 2: {
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                FileLogger.logDebug(registerActivity.className, "error = " + th.getMessage());
                registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_failed), null);
                ((RegisterBinding) registerActivity.binding).getCodeButton.setEnabled(true);
                // After a failure the code button is enabled again so the user can retry, and the
                // text colour is refreshed to match.
                registerActivity.updateVcodeTextColor();
                return;
            }
            case 17: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.progressHelper.dismiss();
                loginActivity.showError(ResponseCode.getErrorString(loginActivity, R.string.wk_login_fail, th));
                return;
            }
            default: {
                RetrieveActivity retrieveActivity = (RetrieveActivity) this.target;
                retrieveActivity.permissionHelper.dismiss();
                FileLogger.logError(retrieveActivity.className, "error = " + th.getMessage());
                // The retrieve screen shows a failure result built from wk_get_vcode_failed and
                // the throwable.
                retrieveActivity.showResultDialog(false, ResponseCode.getErrorString(retrieveActivity, R.string.wk_get_vcode_failed, th), null);
                return;
            }
        }
    }

    /**
     * Response handler keyed by kind: 2 is register, 17 is login, and any other kind is treated as
     * retrieve. When response.raw.isSuccessful() is false, each branch shows its generic failure text.
     */
    @Override
    public void onResponse(Call call, HttpResponse response) {
        // code starts at -999 and str at empty, so a null login or retrieve body falls through to
        // getCodeString with those values.
        int currentKind = this.kind;
        boolean z = true;
        String str = "";
        int code = -999;
        switch (currentKind) {
            case 2: {
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                if (response.raw.isSuccessful()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.body;
                    FileLogger.logInfo(registerActivity.className, "sendVerifyCode = " + commonResponse);
                    // In the register branch a successful HTTP reply with a null body is logged
                    // and then shows nothing.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // Code 0: the button is disabled and activityCallback.start() runs, and
                        // only then is the success tip shown.
                        if (errorCode == 0) {
                            ((RegisterBinding) registerActivity.binding).getCodeButton.setEnabled(false);
                            registerActivity.updateVcodeTextColor();
                            registerActivity.activityCallback.start();
                            registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_get_vcode_success), null);
                        } else {
                            registerActivity.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(registerActivity, errorCode), null);
                            ((RegisterBinding) registerActivity.binding).getCodeButton.setEnabled(commonResponse.getErrorCode() == 2014 ? false : z);
                            registerActivity.updateVcodeTextColor();
                        }
                    }
                } else {
                    String string = registerActivity.getString(R.string.ysai_get_vcode_failed);
                    registerActivity.showTipDialog(string, null);
                    ((RegisterBinding) registerActivity.binding).getCodeButton.setEnabled(true);
                    registerActivity.updateVcodeTextColor();
                }
                return;
            }
            case 17: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                // The progress dialog closes before either branch, so it never stays on screen
                // after a login reply.
                loginActivity.progressHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body;
                    if (loginResponse != null) {
                        code = loginResponse.getErrorCode();
                    }
                    if (loginResponse != null) {
                        str = loginResponse.getMessage();
                    }
                    // Login succeeded: Home is started, the visitor flag is saved as false with
                    // apply, and the login screen is finished so the back button does not return
                    // to it.
                    if (code == 0) {
                        ActivityNavigator.start(loginActivity, HomeActivity.class);
                        SharedPreferences.Editor editor = ((SharedPreferences) CallTransMsgBinding.getInstance().preferences).edit();
                        editor.putBoolean("visitor", false);
                        editor.apply();
                        loginActivity.finish();
                    } else {
                        loginActivity.showError(ResponseCode.getCodeString(loginActivity, code, str));
                    }
                } else {
                    loginActivity.showError(loginActivity.getString(R.string.wk_login_fail));
                }
                return;
            }
            default: {
                RetrieveActivity retrieveActivity = (RetrieveActivity) this.target;
                retrieveActivity.permissionHelper.dismiss();
                // Retrieve mirrors register: it logs the body and then branches on the error code,
                // but uses a result dialog instead of a tip and does not touch the text colour.
                if (response.raw.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body;
                    u7_2.c(retrieveActivity.className, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null) {
                        code = commonResponse.getErrorCode();
                    }
                    if (commonResponse != null) {
                        str = commonResponse.getMessage();
                    }
                    if (code == 0) {
                        ((RetrieveBinding) retrieveActivity.binding).getCodeButton.setEnabled(false);
                        // On success the button is disabled and clickHandler.start() runs before
                        // the success dialog appears.
                        retrieveActivity.clickHandler.start();
                        retrieveActivity.showResultDialog(true, retrieveActivity.getString(R.string.wk_get_vcode_success), null);
                    } else {
                        retrieveActivity.showResultDialog(false, ResponseCode.getCodeString(retrieveActivity, code, str), null);
                    }
                } else {
                    retrieveActivity.showResultDialog(false, retrieveActivity.getString(R.string.wk_get_vcode_failed), null);
                }
                return;
            }
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Despite its name, this updates the progress message with the remaining time. Example: the
     * loading text, a newline, then ysai_time_left filled with AppUtils.formatDuration(timeLeft).
     */
    @Override
    public void onError(int timeLeft) {
        RecordListActivity recordListActivity = (RecordListActivity) this.target;
        String text = recordListActivity.getString(R.string.ysai_audio_file_trans_tip) + "\n"
                + recordListActivity.getString(R.string.ysai_time_left, AppUtils.formatDuration(timeLeft));
        LoadingDialogFragment loadingDialogFragment = recordListActivity.timeFormatter;
        loadingDialogFragment.message = text;
        // Unlike onStart, this method never shows the dialog. It only posts the refresh when the
        // dialog is already showing, so it depends on onStart having run first.
        if (loadingDialogFragment.messageView != null && loadingDialogFragment.isShowing()) {
            loadingDialogFragment.getActivity().runOnUiThread(new DispatchTask(0, loadingDialogFragment));
        }
    }

    /**
     * The firmware file is ready; it is handed to the BluetoothOTAManager held in the
     * ChannelModel's ModuleHolder.
     */
    @Override
    public void onDownloaded(File file) {
        u7_2.c("BtUpgradeModelJLImpl", "upgradeData len = " + file.length());
        ChannelModel channelModel = (ChannelModel) this.target;
        ModuleHolder moduleHolder = (ModuleHolder) channelModel.holder;
        MultiCallback3 callback = (MultiCallback3) channelModel.callback;
        BluetoothOTAManager otaDevice = (BluetoothOTAManager) moduleHolder.primary;
        String path = file.getPath();
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // Starts from the default configure, then sets priority 1, MTU 20, reconnect on and
        // auth-device off before the file path.
        configure.setPriority(1).setMtu(20).setUseReconnect(true).setUseAuthDevice(false);
        configure.setFirmwareFilePath(path);
        otaDevice.configure(configure);
        // configure must be applied before startOTA; the progress and result of the upgrade reach
        // the ChannelModel's MultiCallback3 through JLUpgradeCallback.
        otaDevice.startOTA(new JLUpgradeCallback(callback));
    }

    /**
     * The licence text typed in by hand on the QR scan screen is checked before it is accepted.
     */
    @Override
    public void onTextConfirmed(String s) {
        if (s != null) {
            // A fullwidth comma is turned into an ASCII comma so that input typed with either
            // comma passes the pattern check.
            s = s.replace("\uff0c", ",");
        }
        // Needs three non-empty parts separated by commas. Example: "a,b,c" passes and "a,,c"
        // fails; "a,b,c,d" also passes, because .+ can match commas.
        if (!AppUtils.matchesPattern(s, "^.+,.+,.+$")) {
            QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) this.target;
            String string = qRCodeScanActivity.getString(R.string.ysai_license_format_error);
            CommonDialog commonDialog = qRCodeScanActivity.pickImageHelper;
            // The format error is shown only if the shared dialog is not already added; scanning
            // resumes either way by setting paused back to false.
            if (!commonDialog.isAdded()) {
                commonDialog.title = qRCodeScanActivity.getString(R.string.ysai_tip);
                commonDialog.message = string;
                commonDialog.showCancel = false;
                commonDialog.show(qRCodeScanActivity.getSupportFragmentManager(), "QRCodeScanActivity");
            }
            ((QRCodeScanActivity) this.target).cameraScan.paused = false;
            return;
        }
        QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) this.target;
        // The accepted text is stored in scanResult before finishWithResult, and the activity is
        // then finished.
        qRCodeScanActivity.scanResult = s;
        qRCodeScanActivity.finishWithResult();
        ((QRCodeScanActivity) this.target).finish();
    }
}
