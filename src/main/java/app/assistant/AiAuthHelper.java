/*
 * Drives the permission and authorization prompts of the AI features from one host activity.
 * requestNotificationPermission asks for notifications at most once per helper, on Android 13 and
 * up, and then passes its request and handler to DispatchRunnable. checkRecordPermission starts
 * the handler at once when the microphone permission is held, plus Bluetooth connect from Android
 * 12; otherwise it prompts. launchQrScan opens the scanner only behind the camera permission. Each
 * prompt goes through showPermissionDialog with a binding that holds a code and the data the
 * answer needs. The dialogs are single instances kept in fields, so a prompt asked for while its
 * dialog is still up is dropped.
 */
package app.assistant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.AppResultContract;

import ai.feature.db.FeatureRecordHolder;
import app.ai.callback.AiMultiplexHandler;
import app.callbacks.ResultHandler;
import app.collections.ListHelper;
import androidx.core.content.ContextCompat;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.dispatch.AiMessageBinding;
import app.dispatch.CallTransMsgBinding;
import app.dispatch.MultiRoleHolder;
import app.task.CommonDialog;
import app.task.DialogCallback;
import app.task.LoadingDialogFragment;
import app.task.PermissionsDialog;
import app.util3.FileLogger;
import request.PermissionRequest;

import com.calralix.audio.R;
import com.selviro.ai.ui.QRCodeScanActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * AI authorization helper — authorization and permission prompts for the AI features.
 *
 * <p>Handles:</p>
 * <ul>
 *   <li>QR code scan</li>
 *   <li>Notification and camera permission checks</li>
 *   <li>Audio recording and Bluetooth permission checks</li>
 * </ul>
 */
public final class AiAuthHelper implements PromptAnswerListener {
    /**
     * Launches the scanner Intent from launchQrScan, from onPromptAnswer's camera branch and from
     * TaskDispatcher code 1. Each result goes to the ResultHandler made with code 3 around this
     * helper.
     */
    public final androidx.activity.result.ActivityResultLauncher launcher;
    /**
     * Initialize the helper and register the activity result launcher.
     */
    public AiAuthHelper(FragmentActivity fragmentActivity, androidx.activity.result.ActivityResultCaller resultCaller) {
        this.hostActivity = fragmentActivity;
        this.registry = resultCaller;
        AppResultContract contract = new AppResultContract(6);
        // AndroidX lets an activity or fragment register a result launcher only before it is
        // started, so the helper has to be built while its host is being created.
        this.launcher = resultCaller.registerForActivityResult(contract, new ResultHandler(3, this));
    }

    /**
     * Java runs these initializers before the constructor body, so the dialogs exist even though
     * they are declared after it.
     */
    public final FragmentActivity hostActivity;
    public final Object registry;
    /**
     * Each dialog is one instance kept for the helper's life. Its settings are set again before
     * every show, and its isAdded check stops a second show while it is still attached.
     */
    public final CommonDialog authErrorDialog = new CommonDialog();
    public final CommonDialog tipDialog = new CommonDialog();
    public final CommonDialog permissionDialog = new CommonDialog();
    public final PermissionsDialog hintDialog = new PermissionsDialog();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Replaced on each requestNotificationPermission call. TaskDispatcher code 1 calls its
     * onCancel when the scanner hint is refused, and skips it while it is null.
     */
    public AuthCallback callback;
    public Runnable pendingAction;
    /**
     * Only the first notification request checks the permission; every later call goes straight to
     * the record permission check (DispatchRunnable).
     */
    public boolean firstRequest = true;
    public boolean authPending;

    public final void requestNotificationPermission(Runnable action, AuthCallback callback) {
        // The action and callback are stored before any check, so a later answer reads the ones
        // from the latest call.
        this.pendingAction = action;
        this.callback = callback;

        Type type = AuthManager.LICENSE_LIST_TYPE;
        LicenseManagerHolder.manager.getClass();
        // One handler and request pair is built per call, and every path below passes that same
        // pair on. The last DispatchRunnable argument is 0 only when the permission was found
        // granted or a system request has just run; it is 1 otherwise.
        AiMultiplexHandler handler = new AiMultiplexHandler(4, this);
        AiMessageBinding request = new AiMessageBinding(17, this, handler, false);
        // Later calls skip every check, even after a refusal. For example, a second call on
        // Android 13 with notifications still off goes on with 1 and shows no prompt.
        if (!firstRequest) {
            new DispatchRunnable(request, handler, 1).run();
            return;
        }
        // The flag is cleared before the check, so the prompt appears at most once per helper,
        // whatever the answer.
        firstRequest = false;

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so older
        // versions go on with 1 without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context context = this.hostActivity;
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                new DispatchRunnable(request, handler, 0).run();
            } else {
                String string = context.getString(R.string.ysai_ai_open_notification_tip2);
                // The binding holds code 18 and the request; the notification branch of
                // onPromptAnswer reads the handler back out of that request.
                showPermissionDialog(string, new AiMessageBinding(this, 18, request));
            }
        } else {
            new DispatchRunnable(request, handler, 1).run();
        }
    }

    /**
     * A permission prompt's answer. Kind 18, the notification prompt: a confirm asks for the
     * permission, and either way the waiting request (argument) goes on to the record permission
     * check. Kind 19, the camera prompt: a confirm asks for camera access and, once granted,
     * opens the scanner intent (argument).
     */
    @Override
    public void onPromptAnswer(int kind, Object argument, boolean confirmed) {
        if (kind == 19) {
            // A refused camera prompt does nothing more: nothing is launched and no callback is
            // told.
            if (confirmed) {
                PermissionRequest.with(hostActivity).permission("android.permission.CAMERA").callback(granted -> {
                    // The scanner opens only if the list handed to the permission callback is
                    // non-empty; an empty list leaves the flow stopped.
                    if (!((List) granted).isEmpty()) {
                        launcher.launch(argument);
                    }
                });
            }
            return;
        }
        // Any kind other than 19 is taken as the notification answer, so the argument must then be
        // such a request, or the cast throws ClassCastException.
        AiMessageBinding request = (AiMessageBinding) argument;
        AiMultiplexHandler handler = (AiMultiplexHandler) request.argument;
        if (!confirmed) {
            new DispatchRunnable(request, handler, 1).run();
            return;
        }
        // The callback ignores the list it receives, so a grant and a denial in the system dialog
        // both go on with 0.
        PermissionRequest.with(hostActivity).permission("android.permission.POST_NOTIFICATIONS")
                .callback(granted -> new DispatchRunnable(request, handler, 0).run());
    }

    public final void requestAuth(app.task3.ActivityResultCallback listener) {
        // The loading dialog goes up before the restore starts, and nothing here hides it again;
        // hideLoadingDialog is the matching call.
        showLoadingDialog();
        Type type = AuthManager.LICENSE_LIST_TYPE;
        LicenseManagerHolder.manager.restoreAuthentication(new MultiRoleHolder(18, this, listener, false));
    }

    public final void showLoadingDialog() {
        LoadingDialogFragment loadingDialogFragment = this.loadingDialog;
        // While it is showing, a second call returns instead of adding the same fragment twice.
        if (loadingDialogFragment.isAdded()) {
            return;
        }
        // Back presses and outside touches cannot close it.
        loadingDialogFragment.setCancelable(false);
        // DialogFragment.show commits a transaction, which throws IllegalStateException once the
        // activity has saved its state. The failure is logged and the dialog stays hidden.
        try {
            loadingDialogFragment.show(this.hostActivity.getSupportFragmentManager(), "AiAuthHelper");
        } catch (IllegalStateException e) {
            FileLogger.logError("AiAuthHelper", "showLoadingDialog error");
        }
    }

    public final void hideLoadingDialog() {
        LoadingDialogFragment loadingDialogFragment = this.loadingDialog;
        try {
            // There is no isAdded check here. A dismiss can throw IllegalStateException, for
            // example when the dialog was never shown or the state was already saved; it is logged
            // and dropped.
            loadingDialogFragment.dismiss();
        } catch (IllegalStateException e) {
            FileLogger.logError("AiAuthHelper", "hideLoadingDialog error");
        }
    }

    public final void showAuthError(String string) {
        CommonDialog commonDialog = this.authErrorDialog;
        // A show still pending is run first, so a second answer finds the dialog added; that call
        // is dropped, and the first message stays.
        runPendingShows();
        if (commonDialog.isAdded()) {
            return;
        }
        // No icon, no cancel button and not cancelable, so the user leaves only through confirm,
        // which goes to ClickHandler with code 0.
        commonDialog.iconRes = 0;
        commonDialog.setCancelable(false);
        commonDialog.showCancel = false;
        FragmentActivity fragmentActivity = this.hostActivity;
        commonDialog.title = fragmentActivity.getString(R.string.ysai_tip);
        commonDialog.message = string;
        commonDialog.confirmListener = new ClickHandler(0, this);
        // All of the helper's dialogs share this tag, so a tag lookup cannot tell them apart; each
        // guard checks its own instance's isAdded instead.
        commonDialog.show(fragmentActivity.getSupportFragmentManager(), "AiAuthHelper");
    }

    /**
     * Runs the dialog shows still pending. A fragment that asks while its own view is being made
     * finds the fragment manager running them already (they finish right after): the refusal is
     * logged and dropped, as in showLoadingDialog.
     */
    private void runPendingShows() {
        try {
            hostActivity.getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e) {
            FileLogger.logError("AiAuthHelper", "executePendingTransactions error");
        }
    }

    public final void showPermissionDialog(String string, DialogCallback confirmCallback) {
        CommonDialog commonDialog = this.permissionDialog;
        // The prompt answered just before is removed first, or the next prompt (the microphone
        // after the notifications) would find it still added and never show.
        runPendingShows();
        // A prompt asked for while another is up is dropped, and its confirmCallback is not
        // called.
        if (commonDialog.isAdded()) {
            return;
        }
        commonDialog.iconRes = 0;
        commonDialog.showCancel = true;
        FragmentActivity fragmentActivity = this.hostActivity;
        commonDialog.title = fragmentActivity.getString(R.string.ysai_tip);
        commonDialog.message = string;
        commonDialog.confirmListener = confirmCallback;
        commonDialog.show(fragmentActivity.getSupportFragmentManager(), "AiAuthHelper");
    }

    public static void showPermissionHint(AiAuthHelper aiAuthHelper, String string) {
        FragmentActivity fragmentActivity = aiAuthHelper.hostActivity;
        PermissionsDialog permissionsDialog = aiAuthHelper.hintDialog;
        // While the hint is up, a new call keeps the earlier message. TaskDispatcher codes 0 and 1
        // dismiss it when their answer arrives.
        if (permissionsDialog.isAdded()) {
            return;
        }
        permissionsDialog.title = fragmentActivity.getString(R.string.ysai_permission_hint);
        permissionsDialog.message = string;
        permissionsDialog.show(fragmentActivity.getSupportFragmentManager(), "AiAuthHelper");
    }

    public static void launchQrScan(AiAuthHelper aiAuthHelper) {
        Context context = aiAuthHelper.hostActivity;
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        // With the camera already granted, the scanner opens at once and no prompt shows.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            aiAuthHelper.launcher.launch(intent);
            return;
        }
        String string = context.getString(R.string.ysai_camera_permission_prompt);
        // The binding carries code 19 and the scanner Intent, the pair that onPromptAnswer's
        // camera branch expects.
        CallTransMsgBinding callTransMsgBinding = new CallTransMsgBinding(19, aiAuthHelper, intent, false);
        aiAuthHelper.showPermissionDialog(string, callTransMsgBinding);
    }

    public static void checkRecordPermission(AiAuthHelper aiAuthHelper, AiMultiplexHandler deviceAccConListener) {
        Context context = aiAuthHelper.hostActivity;
        int index = 0;
        // 1 when the Bluetooth connect permission is required as well
        int i = 0;
        List list;
        // Above R means Android 12 (API 31) or later, where BLUETOOTH_CONNECT is a runtime
        // permission, so both permissions are listed and both are required.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            Object[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT"};
            ArrayList permissionList = new ArrayList<>(2);
            Object permission;
            // The loop body only picks the element. The update expression passes it to
            // ListHelper.addNonNull and takes the return value as the next index, so the loop ends
            // when that value reaches 2.
            for (; index < 2; index = ListHelper.addNonNull(permission, permissionList, permission, index, 1)) {
                permission = permissions[index];
            }
            list = Collections.unmodifiableList(permissionList);
            i = 1;
        } else {
            Object[] permissions = {"android.permission.RECORD_AUDIO"};
            ArrayList permissionList = new ArrayList<>(1);
            Object permission = permissions[0];
            Objects.requireNonNull(permission);
            permissionList.add(permission);
            list = Collections.unmodifiableList(permissionList);
        }
        // Example: on Android 11 with RECORD_AUDIO held, i is 0 and the handler starts at once. On
        // Android 12 with audio held but BLUETOOTH_CONNECT missing, the prompt shows.
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED
                && (i == 0 || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)) {
            deviceAccConListener.checkAndStart();
            return;
        }
        String string = context.getString(R.string.ysai_voice_assistant_permission_prompt);
        // The binding keeps the helper, the read-only permission list and the handler, with code
        // 8, for when the prompt is answered.
        FeatureRecordHolder featureRecordHolder = new FeatureRecordHolder(aiAuthHelper, list, deviceAccConListener, 8);
        aiAuthHelper.showPermissionDialog(string, featureRecordHolder);
    }

    public static void showAuthFailure(AiAuthHelper aiAuthHelper, int i, String string) {
        FragmentActivity fragmentActivity = aiAuthHelper.hostActivity;
        String string2 = fragmentActivity.getString(R.string.ysai_auth_fail);
        // Example: code 401 with text expired gives the fail string, then 401 in full-width
        // parentheses, a newline and expired. While an error dialog is already up, this message is
        // dropped.
        aiAuthHelper.showAuthError(string2 + "（" + i + "）\n" + string);
    }
}
