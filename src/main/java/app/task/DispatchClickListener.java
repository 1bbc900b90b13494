/*
 * Routes view clicks for many unrelated screens through one listener. type picks a case, and
 * target is cast to that case's class, so each pair must be created together or the cast throws
 * ClassCastException. Most cases dismiss a dialog, finish an activity or stop a service. Others
 * clear or mask a text field, flip a scanner torch, step back in a web view, or run the Bluetooth,
 * location and permission checks before device pairing. No state is kept beyond the two fields,
 * and a type not matched by 0 to 27 falls to the default case, which expects a
 * TranslationListAdapter.
 */
package app.task;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.camera.lifecycle.LifecycleCamera;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.king.camera.scan.BaseCameraScanActivity;
import com.calralix.audio.R;
import com.calralix.audio.ui.DeviceAddActivity;
import com.calralix.audio.ui.HomeActivity;
import com.selviro.ai.service.CallTransFloatWindowService;
import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.service.FloatingWindowService;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthDeviceListActivity;
import com.selviro.ai.ui.CallRecordActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.FeedbackActivity;
import com.selviro.ai.ui.HongEnWebActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.QhPsActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.SimulInterpListActivity;
import com.selviro.ai.ui.WebActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;

import java.util.HashSet;

import app.ai.adapter.ImageChatAdapter;
import app.ai.adapter.MultiTypeAdapter;
import app.ai.adapter.TranslationListAdapter;
import app.ui.listeners.HomeNavigationTask;
import app.callback.CallbackDispatcher;
import camerainfo.CameraInfoHolder;
import ui.binding.AiWebBinding;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;
import app.dialog.TimePickerDialogFragment;
import app.task3.ActivityResultCallback;
import app.device.FirstPairFragment;
import app.device2.DeviceModel;
import record.CardRecordManager;
import pc.CameraScanner;
import app.util3.FileLogger;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the switch case, and it must agree with the runtime class of target.
     */
    public final int type;
    public final Object target;

    /**
     * target is kept as Object and cast in each case, so a mismatch with type shows up only when
     * the view is clicked.
     */
    public DispatchClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    /**
     * The argument order differs from the other constructor: type comes last here.
     */
    public DispatchClickListener(androidx.recyclerview.widget.ListAdapter target, Object extra, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ((CountryCodeDialog) this.target).dismiss();
                break;

            case 1:
                EditTextDialogFragment dialog = (EditTextDialogFragment) this.target;
                    // dismissed is cleared before dismiss(). The cancel callback then runs only if one
                    // is set.
                    dialog.dismissed = false;
                    dialog.dismiss();
                if(dialog.callback != null) {
                        dialog.callback.onCancel();
                }
                break;

            case 2:
                LanguageSelectSheet sheet = (LanguageSelectSheet) this.target;
                // The selection is reported before dismiss(), and only when both controller and
                // selectedItem are non-null.
                if(sheet.controller != null && sheet.selectedItem != null) {
                        sheet.controller.onItemSelected(sheet.selectedItem);
                }
                sheet.dismiss();
                break;

            case 3:
                ((VoiceAssistantDialogFragment) this.target).dismiss();
                break;

            case 4:
                ((EditDialogFragment) this.target).dismiss();
                break;

            case 5:
                ((TimePickerDialogFragment) this.target).dismiss();
                break;

            case 6:
                MaterialDatePicker rangePickerFragment3 = (MaterialDatePicker) this.target;
                    // The picker keeps its input mode, toggle and confirm button private: a click on
                    // its own header toggle flips the mode between calendar and text input, enables
                    // confirm when the selection is complete and shows the other picker.
                    rangePickerFragment3.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;

            case 7:
                TextInputLayout clearTextDelegate = (TextInputLayout) this.target;
                // Nothing happens without an attached field. The text is cleared only when
                // getText() returns non-null, but the end icon is refreshed either way.
                if (clearTextDelegate.getEditText() != null) {
                    Editable e = clearTextDelegate.getEditText().getText();
                    if (e != null) {
                            e.clear();
                    }
                        clearTextDelegate.refreshEndIconDrawableState();
                }

                break;
            case 8:
                com.google.android.material.textfield.i_2 endIconDelegate = (com.google.android.material.textfield.i_2) this.target;
                    endIconDelegate.t();
                break;

            case 9:
                // Toggles password visibility: a PasswordTransformationMethod in place means the
                // text is hidden, so it is removed; otherwise it is put back.
                TextInputLayout passwordDelegate = (TextInputLayout) this.target;
                if (passwordDelegate.getEditText() != null) {
                        // The cursor position is read before the swap, because replacing the
                        // transformation method can move the cursor. For example, a cursor at 5 is
                        // set back to 5, while a negative value (no selection) is left alone.
                        int selectionEnd = passwordDelegate.getEditText().getSelectionEnd();
                    if (passwordDelegate.getEditText() != null && passwordDelegate.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod) {
                            passwordDelegate.getEditText().setTransformationMethod(null);
                    } else {
                            passwordDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                            passwordDelegate.getEditText().setSelection(selectionEnd);
                    }

                        // Updates the end icon's drawable state after the toggle.
                        passwordDelegate.refreshEndIconDrawableState();
                }

                break;
            case 10:
                // Before opening device pairing, the checks run in a fixed order: Bluetooth on,
                // then location on, then permissions granted. The first check that fails fills and
                // shows the shared tipDialog, and DeviceAddActivity is launched only when all of
                // them pass.
                FirstPairFragment firstPairFragment = (FirstPairFragment) this.target;
                String tag = firstPairFragment.tag;
                MessageDialogFragment dialog2 = firstPairFragment.tipDialog;
                HashSet missing = new HashSet();
                String[] permissions2;

                // Above API 30 (R) the newer permission list from AppInfoUtils is used, and
                // otherwise the legacy list.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    permissions2 = app.eq.AppInfoUtils.permissionsAbove30;
                } else {
                    permissions2 = app.eq.AppInfoUtils.permissionsLegacy;
                }

                int count2 = permissions2.length;

                // Each permission is checked alone, so missing collects exactly the ones not
                // granted, and the HashSet drops duplicates. For example, a list of three with one
                // denied gives missingPermissions a length of 1.
                for(int i = 0; i < count2; ++i) {
                    String permission = permissions2[i];
                    String[] single = new String[]{permission};
                    boolean permissionGranted = DeviceModel.hasAllPermissions(firstPairFragment.requireContext(), single);
                    if (!permissionGranted) {
                        missing.add(permission);
                    }
                }

                // The array order follows HashSet iteration, not the order of the permission list.
                String[] missingPermissions = (String[])missing.toArray(new String[0]);
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                
                // A device with no Bluetooth adapter (null) is treated like Bluetooth off, so it
                // also gets the open-Bluetooth tip.
                if (bluetoothAdapter == null ? true : !bluetoothAdapter.isEnabled()) {

                    // tipDialog is shared; while it is already added, the click sets no fields and
                    // shows nothing.
                    if (!dialog2.isAdded()) {
                        dialog2.iconResId = 0;
                        dialog2.showNegativeButton = true;
                        dialog2.title = firstPairFragment.getString(R.string.wk_please_open_bluetooth);
                        dialog2.message = firstPairFragment.getString(R.string.wk_open_bluetooth_tip);
                        // Confirm on the Bluetooth tip goes to ActionDispatcher with code 11 and
                        // this fragment.
                        dialog2.listener = new ActionDispatcher(11, firstPairFragment);
                        dialog2.show(firstPairFragment.getChildFragmentManager(), tag);
                    }
                } else {
                    boolean locationOn = location.LocationUtils.isLocationEnabled(firstPairFragment.requireContext());
                    if (!locationOn) {
                        // The location tip is reached only with Bluetooth on, and its confirm goes
                        // to CallbackAdapter with code 12.
                        if (!dialog2.isAdded()) {
                            dialog2.iconResId = 0;
                            dialog2.showNegativeButton = true;
                            dialog2.title = firstPairFragment.getString(R.string.wk_location_disable);
                            dialog2.message = firstPairFragment.getString(R.string.wk_location_open_tip);
                            dialog2.listener = new app.core.CallbackAdapter(12, firstPairFragment);
                            dialog2.show(firstPairFragment.getChildFragmentManager(), tag);
                        }
                    } else if (missingPermissions.length > 0) {
                        String tips = firstPairFragment.getString(R.string.wk_scanning_permission_prompt);
                        android.support.v4.media.session.q_2 listener = new android.support.v4.media.session.q_2(5, firstPairFragment, missingPermissions, false);
                        // Unlike the other two tips, this one does not set iconResId, so the
                        // shared dialog keeps whatever value iconResId already holds.
                        if (!dialog2.isAdded()) {
                            dialog2.title = firstPairFragment.getString(R.string.wk_tips);
                            dialog2.showNegativeButton = true;
                            dialog2.message = tips;
                            dialog2.listener = listener;
                            dialog2.show(firstPairFragment.getChildFragmentManager(), tag);
                        }
                    } else {
                        // Background scanning is stopped before the add screen opens; when
                        // activityLauncher is null, nothing opens.
                        HomeActivity.stopBackgroundScan();
                        Intent intent = new Intent(firstPairFragment.requireContext(), DeviceAddActivity.class);
                        ActivityResultLauncher<Intent> activityLauncher = firstPairFragment.activityLauncher;
                        if (activityLauncher != null) {
                            activityLauncher.launch(intent);
                        }
                    }
                }
                break;

            case 11:
                // Toggles the torch: the new state is the inverse of what the scan manager
                // reports, and when the scan manager is null, the click does nothing.
                BaseCameraScanActivity activity = (BaseCameraScanActivity) this.target;
                    CameraScanner scanManager = activity.D;
                if (scanManager != null) {
                    boolean isOn = scanManager.isTorchEnabled();
                        CameraScanner scanManager2 = activity.D;
                    isOn = !isOn;
                    LifecycleCamera camera = scanManager2.camera;
                    // The hardware torch is switched only when a bound camera reports a flash; the
                    // torch view's selected state still flips when it does not.
                    if (camera != null && ((CameraInfoHolder) camera.b()).info.hasFlash()) {
                        scanManager2.camera.c.a.c.f(isOn);
                    }

                    View torchView = activity.C;
                    if (torchView != null) {
                        torchView.setSelected(isOn);
                    }
                }
                break;

            case 12:
                // Closing the call translation float window stops the service from its own click
                // handler, and unlike case 13 it sends no broadcast.
                Service tfwService = (CallTransFloatWindowService) this.target;
                CallTransFloatWindowService instance = CallTransFloatWindowService.instance;
                        tfwService.stopSelf();
                break;

            case 13:
                FloatingWindowService fws = (FloatingWindowService) this.target;
                FileLogger.logDebug("FloatingWindowService", "iv_vt_close.click()->点击了悬浮窗关闭按钮");
                // setPackage limits the close broadcast to this app's package, so receivers in
                // other apps do not get it.
                Intent closeIntent = new Intent("com.selviro.ai.ui.FLOATING_WINDOW_CLOSE");
                closeIntent.setPackage(fws.getPackageName());
                fws.sendBroadcast(closeIntent);
                fws.stopSelf();
                break;

            case 14:
                // Cases 14, 18, 19, 20, 21 and 23 each end by finishing their target activity.
                Activity acti = (AuthDeviceListActivity) this.target;
                    acti.finish();
                break;

            case 15:
                CallRecordActivity cra = (CallRecordActivity)this.target;
                // Leaving ends the recording (its closing result saves it).
                if (cra.recordViewModel != null && cra.recordViewModel.recognizer.isEnabled()) {
                    cra.recordViewModel.stop();
                }
                cra.finish();
                break;

            case 16:
                CallTranslationActivity cta = (CallTranslationActivity) this.target;
                // Leaving ends the call's translation (its closing result saves it).
                if (cta.viewModel.recognizer.isEnabled()) {
                    cta.viewModel.stop();
                }
                cta.finish();
                break;

            case 17:
                CardRecordActivity cra2 = (CardRecordActivity)this.target;
                if (cra2.viewModel != null && CardRecordManager.isRecordingEnded()) {
                    cra2.finish();
                } else {
                    if (cra2.viewModel != null) {
                        CardRecordBgService.isRunning();
                        cra2.viewModel.getClass();
                        CardRecordManager.isBgServiceBound();
                    }

                    cra2.finish();
                }
                break;

            case 18:
                Activity fba = (FeedbackActivity) this.target;
                    fba.finish();
                break;

            case 19:
                Activity hwa = (HongEnWebActivity) this.target;
                int defaultErrorCode = HongEnWebActivity.DEFAULT_ERROR_CODE;
                    hwa.finish();
                break;

            case 20:
                Activity lfa = (LogFileActivity) this.target;
                int defaultFlag = LogFileActivity.DEFAULT_FLAG;
                    lfa.finish();
                break;

            case 21:
                Activity qpa = (QhPsActivity) this.target;
                int requestTypeNone = QhPsActivity.REQUEST_TYPE_NONE;
                    qpa.finish();
                break;

            case 22:
                RecordActivity ra = (RecordActivity) this.target;
                // While the recorder runs, the click shows the activity's tip dialog instead of
                // finishing; otherwise the activity finishes at once.
                if (ra.viewModel.recorder.isRunning()) {
                    ra.showTipDialog();
                } else {
                    ra.finish();
                }
                break;

            case 23:
                Activity sila = (SimulInterpListActivity) this.target;
                    sila.finish();
                break;

            case 24:
                WebActivity wa = (WebActivity) this.target;
                int defaultFlag2 = WebActivity.DEFAULT_FLAG;
                // binding is cast to AiWebBinding, so the activity's binding must be of that type.
                WebView webView = ((AiWebBinding) wa.binding).webView;
                // Back moves through the web view's history first and finishes the activity only
                // when there is no page to return to.
                if (webView.canGoBack()) {
                    WebView backWebView = ((AiWebBinding) wa.binding).webView;
                        backWebView.goBack();
                } else {
                        wa.finish();
                }
                break;

            case 25:
                WebMsUsagePayActivity wmupa = (WebMsUsagePayActivity) this.target;
                String payUrl = WebMsUsagePayActivity.PAY_URL;
                WebView payWebView = ((AiWebBinding) wmupa.binding).webView;
                // Works like case 24, except that while loadPending is set the click finishes at
                // once. For example, canGoBack true with loadPending true finishes the activity.
                if (payWebView.canGoBack() && !wmupa.loadPending) {
                    WebView payBackWebView = ((AiWebBinding) wmupa.binding).webView;
                        payBackWebView.goBack();
                } else {
                        wmupa.finish();
                }
                break;
            case 26:
                ImageChatAdapter adapter2 = (ImageChatAdapter) this.target;
                // Stops playback in the image-understanding session; the helper's target must be
                // an AIImageUnderstandingActivity or the cast fails. Without a helper, the click
                // does nothing.
                if (adapter2.helper != null) {
                    CallbackDispatcher helper = adapter2.helper;
                    AIImageUnderstandingActivity activity2 = (AIImageUnderstandingActivity) helper.target;
                    activity2.session.stopPlayback(null);
                }

                break;
            case 27:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                // payload is cast to ActivityResultCallback. A null payload makes the click do
                // nothing; otherwise the home activity's presenter requests notification
                // permission, passing a HomeNavigationTask with code 0 and null.
                ActivityResultCallback handler = (ActivityResultCallback) multiTypeAdapter.payload;
                if (handler != null) {
                    AIHomeModeOneActivity activity3 = (AIHomeModeOneActivity) handler.target;
                    activity3.presenter.requestNotificationPermission(new HomeNavigationTask(activity3, 0), null);
                }

                break;

            default:
                // Every type not matched above, including negatives and anything over 27, lands
                // here and needs a TranslationListAdapter target.
                TranslationListAdapter translationAdapter = (TranslationListAdapter) this.target;
                translationAdapter.getClass();
                break;
        }

    }
}
