/*
 * One class implements many callback interfaces, and the kind number and the untyped target decide
 * what each callback does. onConfirm, onCancel, onSuccess(Object) and onFailure(Throwable) branch
 * on kind, while the other callbacks cast target to one fixed type whatever the kind. A caller
 * must therefore pair the kind with the target type the invoked callback expects, or a
 * ClassCastException follows. The kind-only constructor creates a list as target, which
 * findService later scans for ServiceEntry records, and setListener can replace target after
 * construction.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;
import app.dispatch.AiMessageBinding;

import androidx.activity.result.ActivityResultCallback;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.utils.FileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;
import com.calralix.audio.ui.ModifyMailActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.PersonalInfoActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VideoTranslationActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import cleanup.FailureHandler;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.AuthCallback;
import app.config2.AuthManager;
import app.config2.LicenseManagerHolder;
import app.config2.SdkInitManagerHolder;
import constants.AppConstants;
import ui.binding.SettingsBinding;
import devicename.NameProvider;
import app.task.ActionDispatcher;
import app.task.DialogCallback;
import callbacks.ClickableCallback;
import app.permission2.MediaPickerFragment;
import app.core2.ActivityNavigator;
import app.core2.Logger;
import app.core2.StringUtils;
import app.core2.ViewFinder;
import hook.HookListener;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.bluetooth.device.ProfileHolder;
import app.wrapper.MultiTypeWrapper;
import com.luck.picture.lib.config.SelectorConfig;
import app.permission2.DialogController;
import app.permission2.IndexListAdapter;
import app.permission2.PickerCallback;
import app.player.PlaybackPreparer;
import app.picker.holder.BasePreviewHolder;
import app.ui.listener.PersonalInfoPhotoCallback;
import registry.ServiceEntry;
import app.chat.ChatImageBinding;
import select.PreviewListener;
import select.SelectListener;
import service.ServiceProvider;
import app.lifecycle.ActivityTracker;
import app.device3.BtUpgradeModelImpl;
import app.device3.DeviceCallback;
import app.chat2.UpdateResultListener;
import future.ResultCallback;

public final class MultiCallback implements AuthCallback, StatusListener, DialogCallback, UpdateResultListener, ResultCallback, SelectListener, PreviewListener, ActivityResultCallback, NameProvider, DeviceCallback, HookListener, FailureHandler {

    /**
     * Selects the branch in the kind-switching callbacks and is fixed at construction.
     */
    public final int kind;
    /**
     * Object the callbacks act on. It is not final because setListener replaces it, and its
     * runtime type must match what the invoked callback casts it to.
     */
    public Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null and does not store the boolean.
     */
    public MultiCallback(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 22 gets a plain ArrayList, and every other kind gets a CopyOnWriteArrayList, which can
     * be iterated while another thread modifies it.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.target = new ArrayList<>();
                break;
            default:
                this.target = new CopyOnWriteArrayList<>();
                break;
        }
    }

    private final void reset() {
        switch (kind) {
            default:
                break;
        }
    }

    private final void release() {
        switch (kind) {
            default:
                break;
        }
    }

    private final void stop() {
        switch (kind) {
            default:
                break;
        }
    }

    private final void dispose() {
        switch (kind) {
            default:
                break;
        }
    }

    private final void handleError(Throwable e) {
        switch (kind) {
            default:
                break;
        }
    }

    /**
     * target must be a UserInfoCallback2. A failed modification shows a tip with no follow-up
     * handler.
     */
    @Override
    public void onFailure() {
        UserInfoCallback2 ctx = (UserInfoCallback2) target;
        UserInfoActivity activity = ctx.activity;
        activity.showTipDialog(activity.getString(R.string.ysai_modification_failed), null);
    }

    /**
     * Runs after the permission is granted. It switches the voice assistant on in the shared
     * config, then shows the wake-up row only when TTS is enabled, sampleCount is 0 and aiPlatform
     * is not 2. For example, sampleCount 0, TTS on and aiPlatform 1 give VISIBLE, but the same
     * with aiPlatform 2 gives GONE.
     */
    @Override
    public void onGranted() {
        AppConfig config = AppStateHolder.state;
        config.setVoiceAssistantShow(true);
        boolean isTtsEnabled = config.isTtsEnabled;
        boolean isConnected = config.sampleCount == 0;
        AuthManager mgr = LicenseManagerHolder.manager;
        boolean isAiPlatform = mgr.aiPlatform == 2;

        SettingsActivity activity = (SettingsActivity) target;
        SettingsBinding holder = (SettingsBinding) activity.binding;
        holder.voiceWakeUpLayout.setVisibility((isConnected && isTtsEnabled && !isAiPlatform) ? View.VISIBLE : View.GONE);
        // The wake-up switch shows the wake-up value that showing the assistant has just loaded.
        holder.voiceWakeUpSwitch.setChecked(config.voiceWakeUp);
    }

    /**
     * Forwards the current device's name to the ClickableCallback that setListener stored. Nothing
     * happens when there is no current device or no listener.
     */
    @Override
    public void notifyDeviceName() {
        DeviceManager devMgr = DeviceManagerHolder.instance;
        DeviceInfo deviceInfo = devMgr.getCurrentDeviceInfo();

        if (deviceInfo != null) {
            String deviceName = deviceInfo.getDeviceName();
            ClickableCallback translatableUi = (ClickableCallback) target;
            if (translatableUi != null) {
                translatableUi.onDeviceName(deviceName);
            }
        }
    }

    /**
     * A null Uri means nothing was picked, so the picker fragment closes. Otherwise the Uri string
     * becomes a LocalMedia. A confirmSelect result of 0 delivers the selection, and any other
     * value closes the fragment.
     */
    @Override
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        MediaPickerFragment picker = (MediaPickerFragment) target;

        if (uri == null) {
            picker.onKeyBackFragmentFinish();
            return;
        }

        LocalMedia media = picker.createMedia(uri.toString());
        // On older API levels the real path replaces the path before the media is selected.
        if (ViewFinder.isNewApi()) {
            media.setPath(media.getPath());
        } else {
            media.setPath(media.getRealPath());
        }

        int result = picker.confirmSelect(media, false);
        if (result == 0) {
            picker.deliverResult();
        } else {
            picker.onKeyBackFragmentFinish();
        }
    }

    /**
     * The licence row is shown only when server switching is allowed, the licence type is
     * LICENSE_PRO and the state is not busy. The SDK is initialised afterwards in every case, and
     * SettingsSuccessCallback(0, this) receives the outcome.
     */
    @Override
    public void onSuccess() {
        AppConfig state = AppStateHolder.state;
        if (state.isServerSwitchable) {
            boolean isPro = LicenseManagerHolder.manager.licenseType == AppConstants.LICENSE_PRO;
            boolean shouldShow = isPro && !state.isBusy;

            AiMessageBinding serverInfo = (AiMessageBinding) target;
            SettingsActivity activity = (SettingsActivity) serverInfo.target;
            SettingsBinding holder = (SettingsBinding) activity.binding;
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            holder.licenseLayout.setVisibility(shouldShow ? 0 : 8);
        }

        SdkInitManagerHolder.sdkInitManager.initSdk(new SettingsSuccessCallback(0, this));
    }

    /**
     * After this call, notifyDeviceName casts target to ClickableCallback, so the previous target
     * is dropped.
     */
    @Override
    public void setListener(ClickableCallback translatableUi) {
        this.target = translatableUi;
    }

    /**
     * target must be an IndexListAdapter. The int array is passed unchanged to its static
     * applyIndices.
     */
    @Override
    public void onIndicesResult(Object obj) {
        int[] sizes = (int[]) obj;
        IndexListAdapter adapter = (IndexListAdapter) target;
        IndexListAdapter.applyIndices(adapter, sizes);
    }

    /**
     * Each kind casts target to its own type. Kinds 17, 18 and 19 reach the activity through a
     * nested target, and any kind without a case falls to the camera branch.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 2: {
                SimulInterpActivity activity = (SimulInterpActivity) target;
                activity.finish();
                break;
            }
            case 25:
                // The licence confirmed for this device: the scanned code (target's argument) is
                // activated, and this callback is told how it went.
                LicenseManagerHolder.manager.activateByScanCode((String) ((AiMessageBinding) target).argument, this);
                break;
            case 3: {
                UserInfoActivity activity = (UserInfoActivity) target;
                // The account's deletion is asynchronous, and what follows it is handled by
                // RetrieveHolder(9, this).
                activity.viewModel.apiClient.logoff().enqueue(new ActionDispatcher(20, new RetrieveHolder(9, this)));
                break;
            }
            case 5: {
                VideoTranslationActivity activity = (VideoTranslationActivity) target;
                // Translation is stopped while the activity is still alive, before finish closes
                // it.
                activity.stopVideoTranslation();
                activity.finish();
                break;
            }
            case 6: {
                VoiceTranslationActivity activity = (VoiceTranslationActivity) target;
                activity.finish();
                break;
            }
            case 18: {
                MultiCallback2 sink = (MultiCallback2) target;
                ModifyPhoneActivity activity = (ModifyPhoneActivity) sink.target;
                activity.finish();
                break;
            }
            case 17: {
                PlaybackPreparer preparer = (PlaybackPreparer) target;
                ModifyMailActivity activity = (ModifyMailActivity) preparer.target;
                activity.finish();
                break;
            }
            // Opens the login screen from the personal-info activity and finishes it. The tracker
            // then finishes any PersonalInfoActivity and HomeActivity still open. onCancel does
            // the same for kind 19.
            case 19: {
                MultiCallback2 sink = (MultiCallback2) target;
                CallbackDispatcher loader = (CallbackDispatcher) sink.target;
                ActivityNavigator.start((PersonalInfoActivity) loader.target, LoginActivity.class);
                ((PersonalInfoActivity) loader.target).finish();

                ActivityTracker navigator = ProfileHolder.instance;
                navigator.finishActivity(PersonalInfoActivity.class);
                navigator.finishActivity(HomeActivity.class);
                break;
            }
            default: {
                // Every kind not listed above lands here, so target must be a
                // PersonalInfoActivity. The photo callback (the compress engine) is set before the
                // camera is opened.
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                com.luck.picture.lib.basic.PictureSelector wrapper = com.luck.picture.lib.basic.PictureSelector.create(activity);
                com.luck.picture.lib.basic.PictureSelectionCameraModel success = wrapper.openCamera(com.luck.picture.lib.config.SelectMimeType.ofImage());
                PersonalInfoPhotoCallback callback = new PersonalInfoPhotoCallback(activity);

                success.setCompressEngine(callback);

                // The camera result goes to MultiCallback2(17, activity).
                success.forResult(new MultiCallback2(17, activity));
                break;
            }
        }
    }

    /**
     * Rejects an empty name, or one longer than 32 bytes in the default charset. For example, 11
     * characters that take three bytes each in UTF-8 encode to 33 bytes and fail, even though the
     * name looks short. A missing comm manager also reports FALSE.
     */
    @Override
    public void setDeviceName(String deviceName, CompositeCallback voiceCtrl) {
        boolean invalid = false;
        if (StringUtils.isEmpty(deviceName) || deviceName.getBytes().length > 32) {
            invalid = true;
        }

        if (invalid) {
            voiceCtrl.onRenameResult(Boolean.FALSE);
            return;
        }

        DeviceManager manager = DeviceManagerHolder.instance;
        DeviceCommManager comm = manager.getCurrentCommManager();
        if (comm == null) {
            voiceCtrl.onRenameResult(Boolean.FALSE);
            return;
        }

        // Success is reported as soon as the request is sent, without waiting for the device's
        // reply. The stored name for the current MAC is updated last.
        comm.sendRequest(new BluetoothNameRequest(deviceName));
        voiceCtrl.onRenameResult(Boolean.TRUE);

        manager.renameDevice(manager.currentMac, deviceName);
    }

    /**
     * target must be a SettingsActivity. A denied permission turns the assistant switch back off.
     */
    @Override
    public void onDenied() {
        SettingsActivity activity = (SettingsActivity) target;
        SettingsBinding holder = (SettingsBinding) activity.binding;
        holder.assistantSwitch.setChecked(false);
    }

    /**
     * Returns the provider of the first entry, in list order, whose type is cls or a supertype of
     * cls, or null if none matches. For example, an entry typed Object matches every class, so it
     * hides any later entries. target must be an ArrayList of ServiceEntry, as the kind 22
     * constructor creates. The method is synchronized, so lookups on the same instance run one at
     * a time.
     */
    public synchronized ServiceProvider findService(Class cls) {
        ArrayList<ServiceEntry> values = (ArrayList<ServiceEntry>) target;
        int size = values.size();
        for (int i = 0; i < size; i++) {
            ServiceEntry entry = values.get(i);
            if (entry.type.isAssignableFrom(cls)) {
                return entry.provider;
            }
        }
        return null;
    }

    /**
     * target must be a BasePreviewHolder. Its dialog controller is dismissed only if one is set.
     */
    @Override
    public void onDismiss() {
        BasePreviewHolder hook = (BasePreviewHolder) target;
        DialogController controller = hook.listener;
        if (controller != null) {
            controller.dismiss();
        }
    }

    @Override
    public void onCancel() {
        // Kinds 2, 3 and 6, and any kind without a case, do nothing on cancel.
        switch (kind) {
            // The floating window comes back only if the dialog hid it; the flag is cleared first.
            // The case then falls through to the shared break.
            case 5:
                VideoTranslationActivity activity = (VideoTranslationActivity) target;
                if (activity.floatingWasShown) {
                    activity.floatingWasShown = false;
                    activity.showFloatingWindow();
                }
            case 2:
            case 3:
            case 6:
                break;
            // Cancelling the mail edit or the phone edit closes that screen, which is reached
            // through the nested target.
            case 17:
                ((ModifyMailActivity) ((PlaybackPreparer) target).target).finish();
                break;
            case 18:
                ((ModifyPhoneActivity) ((MultiCallback2) target).target).finish();
                break;
            case 19: {
                MultiCallback2 sink = (MultiCallback2) target;
                CallbackDispatcher loader = (CallbackDispatcher) sink.target;
                ActivityNavigator.start((PersonalInfoActivity) loader.target, LoginActivity.class);
                ((PersonalInfoActivity) loader.target).finish();

                ActivityTracker navigator = ProfileHolder.instance;
                navigator.finishActivity(PersonalInfoActivity.class);
                navigator.finishActivity(HomeActivity.class);
                break;
            }
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        AiMessageBinding pair = (AiMessageBinding) target;
        SettingsActivity activity = (SettingsActivity) pair.target;

        // Error 3122 re-parses the scanned code kept in pair.argument and retries through
        // activateByDevice, using the third part. A null parse result ends silently, and the parse
        // must yield at least three parts. Other codes are shown to the user.
        if (errCode == 3122) {
            String barcode = (String) pair.argument;
            AuthManager mgr = LicenseManagerHolder.manager;
            // The same SettingsCallback4 receives both the parse outcome and the activation
            // outcome.
            SettingsCallback4 handler = new SettingsCallback4(activity);
            ChatImageBinding parsed = AuthManager.parseScanCode(barcode, handler);
            if (parsed == null) return;

            mgr.activateByDevice((String) parsed.first, (String) parsed.second, ((String[]) parsed.parts)[2], handler);
        } else {
            activity.runOnUiThreadTask();
            SettingsActivity.showAuthResultMessage(activity, errCode, errMsg);
        }
    }

    /**
     * Kind 4 shows a success tip and reloads the user info. Kind 8 ignores the result, and every
     * other kind runs target as a Runnable. obj is never read.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 4:
                UserInfoCallback2 cb = (UserInfoCallback2) target;
                UserInfoActivity activity = cb.activity;
                activity.showTipDialog(activity.getString(R.string.ysai_modification_successful), null);
                cb.activity.refreshUserInfo();
                break;
            case 8:
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }

    /**
     * Only kind 8 reacts, by closing target as an AutoCloseable, and the exception argument itself
     * is not read. An exception thrown by close is rethrown through sneakyThrow with its original
     * type, not wrapped.
     */
    @Override
    public void onFailure(Throwable exception) {
        AutoCloseable source = null;
        try {
            switch (kind) {
                default:
                    return;
                case 8:
                    source = (AutoCloseable) target;
                    source.close();
                    return;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the whole file into memory for the OTA manager. The packet size follows the comm
     * manager's maximum payload, and prepareToUpdate runs only after the data and the size are
     * set. A read failure shows tip 3 and stops.
     */
    @Override
    public void onFileReady(File file) {
        PickerCallback hook = (PickerCallback) target;
        BtUpgradeModelImpl upgradeModel = (BtUpgradeModelImpl) hook.value;
        byte[] data;

        try {
            data = FileUtils.readFile(file.getAbsolutePath());
        } catch (IOException e) {
            upgradeModel.view.showTip(3);
            return;
        }

        Logger.debug("BtUpgradeModelImpl", "upgradeData len = " + data.length);
        upgradeModel.otaManager.setOtaData(data);
        upgradeModel.otaManager.setPacketSize(upgradeModel.commManager.getMaxPayloadSize());
        upgradeModel.otaManager.prepareToUpdate();
    }

    /**
     * Erased generics make the cast to T unchecked, so any Throwable, checked or not, is thrown
     * without being declared or wrapped. The RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
