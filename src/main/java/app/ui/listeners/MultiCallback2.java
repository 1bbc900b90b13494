/*
 * Acts as one callback object for many unrelated screens: the int kind chooses the branch, and the
 * Object target holds the screen, wrapper, helper or resource that the branch casts it to. The
 * interface methods route by kind to dialog confirm and cancel, HTTP results for password reset,
 * registration and firmware lookup, key settings read back from the earbuds into a UiInfo, picker
 * results, an avatar choice, and a letter side bar over an area list. Several methods ignore kind
 * and use the target only. Each cast expects the creator to have paired the kind with the matching
 * target type; a mismatch ends in a ClassCastException. The one-argument constructor builds its
 * own target from the kind.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.data.UiInfo;
import com.calralix.audio.data.response.CommonResponse;
import com.calralix.audio.data.response.FirmwareFile;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.ProductInfoResponse;
import com.calralix.audio.data.response.ResponseCode;
import com.calralix.audio.ui.ModifyPasswordActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.PersonalInfoActivity;
import com.calralix.audio.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SimulInterpShowActivity;
import com.selviro.ai.ui.VideoTranslationActivity;

import java.util.ArrayList;
import java.util.List;

import action.ActionCallback;
import app.chat2.TranslateViewModel;
import base.EmptyCallback;
import ui.binding.RetrieveBinding;
import app.product.DeviceConfig;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.task.DialogCallback;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.luck.picture.lib.config.SelectorProviders;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import http.Call;
import http.HttpCallback;
import http.HttpResponse;
import app.picker.MediaResultListener;
import app.device3.KeySettingModelImpl;
import app.model.ModuleHolder;
import com.bumptech.glide.load.Options;
import app.permission2.MediaPickerFragment;
import progress.ProgressCallback;
import provider.DefaultHandler;
import app.device.FragmentHolder;
import app.config2.DatabaseTask2;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import com.bumptech.glide.load.engine.Resource;
import result.ErrorListener;
import result.ResultCallback;
import selection.SelectCallback;
import source.MediaSource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import app.core2.Logger;
import util.StringUtils;
import app.core2.ViewFinder;
import app.viewmodel.DeviceScanViewModel;
import app.viewmodel.ModelViewModel;
import app.viewmodel.RegisterCallback;
import app.viewmodel.UserInfoListener;

public class MultiCallback2 implements HttpCallback, DialogCallback, ResourceTranscoder,
        ProgressCallback, ResultCallback, MediaResultListener,
        androidx.activity.result.ActivityResultCallback,
        OnRcspActionCallback,
        SelectCallback, ActionCallback, UserInfoListener, ErrorListener,
        com.dlong.rep.dlsidebar.DLSideBar.OnTouchingLetterChangedListener {


    /**
     * Branch selector read by most callbacks; the key-settings, letter, failure-close, transcode
     * and no-argument failure callbacks ignore it.
     */
    public final int kind;
    /**
     * Its runtime type depends on the kind: an activity, a CallbackDispatcher or UiActionTask
     * wrapping one, a ModuleHolder, a KeySettingModelImpl, Resources, a MediaSource or a picker
     * fragment.
     */
    public final Object target;

    public MultiCallback2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public void onConfirm() {
        // Kind 2 deletes a record, kind 3 clears the video translation list, and every other kind
        // finishes the ModifyPasswordActivity reached through a CallbackDispatcher target.
        switch (kind) {
            case 2: {
                SimulInterpShowActivity activity = (SimulInterpShowActivity) target;
                FeatureRepository repository = RepositoryHolder.repository;
                // The delete runs on the repository executor with an EmptyCallback, so the
                // activity finishes without waiting for the delete to complete.
                FeatureRepository.executor.execute(new DatabaseTask2(repository, activity.recordId, new EmptyCallback()));
                activity.finish();
            }
            break;
            case 3: {
                VideoTranslationActivity activity = (VideoTranslationActivity) target;

                TranslateViewModel viewModel = activity.viewModel;
                // The pending save is removed and every list, index and counter is reset while
                // holding the view model's monitor. Code synchronised on the same object therefore
                // sees either the old state or the fully cleared one.
                synchronized (viewModel) {
                    viewModel.handler.removeCallbacks(viewModel.saveRunnable);
                    viewModel.lastUpdate = 0L;

                    com.bumptech.glide.manager.r_2.o().A("videot_cache", "");
                    viewModel.items.clear();
                    viewModel.pidIndexMap.clear();
                    viewModel.currentIndex = null;
                    viewModel.nextIndex = 1;
                    // postValue delivers the empty lists to observers on the main thread, so this
                    // clearing works even if the confirm arrives on another thread.
                    viewModel.getResultLiveData().postValue(new ArrayList<>());
                    viewModel.getItemsLiveData().postValue(new ArrayList<>());
                }

                ToastUtil.show(activity, activity.getString(R.string.ysai_delete_success));
                // Confirm and cancel both end the same way: a floating window the dialog hid is
                // shown again and its flag cleared.
                if (activity.floatingWasShown) {
                    activity.floatingWasShown = false;
                    activity.showFloatingWindow();
                }

            }
            break;
            default:
                ((ModifyPasswordActivity) ((CallbackDispatcher) target).target).finish();
        }

    }

    @Override
    public void onCancel() {
        // Kind 2 ignores cancel. Kind 14 finishes the password screen just as a confirm does. Any
        // other kind expects a PersonalInfoActivity directly as target, not wrapped in a
        // CallbackDispatcher.
        switch (kind) {
            case 2:
                // Kind 2 leaves cancel to the dialog alone.
                break;
            case 14:
                ((ModifyPasswordActivity) ((CallbackDispatcher) target).target).finish();
                break;
            case 3: {
                VideoTranslationActivity activity = (VideoTranslationActivity) target;
                if (activity.floatingWasShown) {
                    activity.floatingWasShown = false;
                    activity.showFloatingWindow();
                }

            }
            break;
            default:
                PersonalInfoActivity activity = (PersonalInfoActivity) target;
                activity.showTip(false, activity.getString(R.string.wk_modification_failed), null);

        }
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        // The target must be a KeySettingModelImpl, whatever the kind. It returns without posting
        // when the response is null, the key list is null or empty, or there is no product config
        // for the current device.
        ADVInfoResponse response = (ADVInfoResponse) message;
        KeySettingModelImpl bleModel = (KeySettingModelImpl) target;
        if (response == null)
            return;

        List<ADVInfoResponse.KeySettings> keySettings = response.getKeySettingsList();
        if (keySettings == null || keySettings.isEmpty()) {
            return;
        }
        Logger.debug("KeySettingModelImpl", keySettings.toString());
        UiInfo uiInfo = new UiInfo();
        // The product config is looked up by the device manager's current MAC, not by the device
        // argument.
        DeviceConfig object = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if (object == null) return;

        // Action and function lists come from the product config; the per-key settings below fill
        // the side-specific slots.
        uiInfo.setUiActionList(object.getUiActionList());
        uiInfo.setUiFunctionList(object.getUiFunctionList());
        // Each code is matched by a linear search over allValues, and the first match wins. A miss
        // leaves the defaults EarSide.ALL, GestureKind.NONE and ControlCommand.NONE.
        for (ADVInfoResponse.KeySettings it2 : keySettings) {
            int keyNum = it2.getKeyNum();
            EarSide side = EarSide.ALL;
            EarSide[] values = EarSide.allValues;
            for (EarSide side1 : values) {
                if (side1.code == keyNum) {
                    side = side1;
                    break;
                }
            }
            int action = it2.getAction();
            GestureKind kind = GestureKind.NONE;
            GestureKind[] actions = GestureKind.allValues;
            for (GestureKind kind1 : actions) {
                if (kind1.code == action) {
                    kind = kind1;
                    break;
                }
            }
            int function = it2.getFunction();
            ControlCommand command = ControlCommand.NONE;
            ControlCommand[] commands = ControlCommand.allValues;
            for (ControlCommand command1 : commands) {
                if (command1.code == function) {
                    command = command1;
                    break;
                }
            }
            // ordinal 1 selects the left-side setters, ordinal 2 the right-side ones
            switch (side.ordinal()) {
                case 1: {
                    // Gesture ordinals 1 to 5 pick the single, double, triple, long-press and
                    // four-hit slots; other ordinals set nothing. A later setting for the same
                    // side and gesture overwrites an earlier one.
                    switch (kind.ordinal()) {
                        case 1:
                            uiInfo.setLeftOneClickFunction(command);
                            break;
                        case 2:  //双击
                            uiInfo.setLeftTwoClickFunction(command);
                            break;
                        case 3:  //三击
                            uiInfo.setLeftThreeClickFunction(command);
                            break;
                        case 4:  //长按
                            uiInfo.setLeftLongClickFunction(command);
                            break;
                        case 5:  //四击
                            uiInfo.setLeftFourHitsFunction(command);
                            break;
                    }

                }
                break;
                case 2: {
                    // Example: a key whose code maps to side ordinal 2 and gesture ordinal 4 calls
                    // setRightLongClickFunction with the matched command.
                    switch (kind.ordinal()) {
                        case 1:
                            uiInfo.setRightOneClickFunction(command);
                            break;
                        case 2:  //双击
                            uiInfo.setRightTwoClickFunction(command);
                            break;
                        case 3:  //三击
                            uiInfo.setRightThreeClickFunction(command);
                            break;
                        case 4:  //长按
                            uiInfo.setRightLongClickFunction(command);
                            break;
                        case 5:  //四击
                            uiInfo.setRightFourHitsFunction(command);
                            break;
                    }
                }
                break;
            }

        }
        // With no presenter the parsed UiInfo is dropped. Otherwise the presenter's target must be
        // a ModelViewModel.
        callbacks.ClickableCallback callback = bleModel.presenter;
        if (callback != null) {
            ((ModelViewModel) callback.target).stateLive.postValue(uiInfo);
        }

    }

    /**
     * Errors from the key-settings read are ignored, so no UiInfo is posted in that case.
     */
    @Override
    public void onError(BluetoothDevice device, BaseError error) {

    }

    /** Kind 13 (the area code list): the list moves to the first area under the touched letter. */
    @Override
    public void onTouchingLetterChanged(String letter) {
        // The first adapter row whose initial equals the letter, ignoring case, is selected. A
        // letter with no matching row leaves the list where it is.
        com.calralix.audio.ui.AreaSelectActivity activity = (com.calralix.audio.ui.AreaSelectActivity) target;
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            if (letter.equalsIgnoreCase(((sf.AreaItem) activity.adapter.getItem(i)).initial)) {
                activity.areaList.setSelection(i);
                return;
            }
        }
    }

    /**
     * In this form the object creates its own target instead of receiving one.
     */
    public MultiCallback2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20: {
                // a quarter of the heap, capped at 12 MB
                int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4);
                // Example: a 256 MB heap limit gives 64 MB, so the 12 MB cap applies; a 32 MB
                // limit gives 8 MB, which is used as is. The earlier min against Integer.MAX_VALUE
                // keeps the long within int range before the cast.
                int size = Math.min(1024 * 1024 * 12, maxSize);
                this.target = new androidx.appcompat.widget.b2_2(size, 1);
            }
            break;
            default:
                // Every kind other than 20 gets a DefaultHandler built around this instance.
                this.target = new DefaultHandler(this);

        }

    }


    private void reset() {
    }

    @Override
    public void onSuccess(Object message) {
        switch (kind) {
            case 15: {
                ModifyPhoneActivity activity = (ModifyPhoneActivity) target;
                // The progress dialog is dismissed before the response is read, on every outcome
                // of kind 15.
                activity.progressHelper.dismiss();
                CommonResponse commonResponse = (CommonResponse) message;
                // A null response counts as error code -999 with an empty message, so it reaches
                // the failure text from ResponseCode instead of the success dialog.
                int errorCode = commonResponse == null ? -999 : commonResponse.getErrorCode();
                String codeMessage = commonResponse == null ? "" : commonResponse.getMessage();
                if (errorCode == 0) {
                    activity
                            .showResult(true, activity.getString(R.string.wk_modification_successful), new MultiCallback(18, this));
                } else {
                    activity.showResult(false, ResponseCode.getCodeString(activity, errorCode, codeMessage), null);

                }
            }
            break;
            case 6:
                // Kind 6 takes no action on success.
                break;

            default:
                // Every remaining kind treats the call as a successful delete on the
                // PersonalInfoActivity inside a CallbackDispatcher target, followed by a
                // MultiCallback of kind 19.
                PersonalInfoActivity activity = (PersonalInfoActivity) ((CallbackDispatcher) target).target;
                activity
                        .showTip(true, activity.getString(R.string.wk_delete_successfully),
                                new MultiCallback(19, this));
        }

    }

    @Override
    public void onFailure() {
        // Ignores kind: it always shows the delete-failed tip on the PersonalInfoActivity wrapped
        // by a CallbackDispatcher target.
        PersonalInfoActivity activity = (PersonalInfoActivity) ((CallbackDispatcher) target).target;
        activity
                .showTip(false, activity.getString(R.string.wk_delete_failed), null);
    }

    @Override
    public void onSelected(ArrayList medias) {
        PersonalInfoActivity activity = (PersonalInfoActivity) target;

        // Only the first selected item is used, so the list must hold at least one entry.
        LocalMedia media = (LocalMedia) medias.get(0);
        if (media == null)
            return;
        String path = "";
        // The compressed path is preferred over the real path. If both are empty, no upload
        // starts.
        if (!StringUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!StringUtils.isEmpty(media.getRealPath())) {
            path = media.getRealPath();
        }
        if (StringUtils.isEmpty(path))
            return;
        Logger.debug(activity.className, "choose path = " + path);
        activity.uploadAvatar(path);
    }

    @Override
    public void onActivityResult(Object result) {
        List uris = (List) result;
        MediaPickerFragment fragment = (MediaPickerFragment) target;
        // Each returned Uri becomes a LocalMedia added to the selector's shared result list, and
        // the fragment then delivers the whole result once. A null or empty list closes the
        // fragment as a back press instead.
        if (uris != null && uris.size() != 0) {
            for (int i = 0; i < uris.size(); i++) {

                LocalMedia media = fragment.createMedia(((Uri) uris.get(i)).toString());

                // The path is kept when ViewFinder.isSupported() is true; otherwise it is
                // replaced by the real path.
                media.setPath(ViewFinder.isSupported() ? media.getPath() : media.getRealPath());
                SelectorProviders.getInstance().getSelectorConfig().selectedResult.add(media);

            }
            fragment.deliverResult();
            return;
        }
        fragment.onKeyBackFragmentFinish();
    }

    public FragmentHolder getFragment(int menuId) {
        return null;
    }

    public FragmentHolder getPageView(int pos) {
        return null;
    }

    /** The pool's events: 100 the payment result, 201 a call translation result (kind 201). */
    public int getRequestCode() {
        return kind == 201 ? 201 : 100;

    }

    public void onFailed(Throwable e) {
        // Kind-independent failure path for the phone change: progress is dismissed, then a
        // failure result is shown whose text ResponseCode.getErrorString builds from the
        // modification-failed string and the throwable.
        ModifyPhoneActivity activity = (ModifyPhoneActivity) target;
        activity.progressHelper.dismiss();
        activity.showResult(false, ResponseCode.getErrorString(activity, R.string.wk_modification_failed, e), null);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 1: {
                // For kind 1 the target is a UiActionTask whose own target is the
                // password-retrieval screen.
                UiActionTask activity = (UiActionTask) target;
                RetrievePasswordActivity activity1 = (RetrievePasswordActivity) activity.target;
                FileLogger.logDebug(activity1.className, "error = " + t.getMessage());
                activity1.showTipDialog(activity1.getString(R.string.ysai_get_vcode_failed), null);
            }
            break;
            case 11:
                // Kind 11, the firmware lookup, only logs the error and posts no OtaInfo.
                Logger.debug("BtUpgradeModelJLImpl", "getProductInfo error = " + t);
                break;

            default: {
                RegisterActivity activity = (RegisterActivity) target;
                // Any other kind is registration: the helper dialog is dismissed before the
                // failure dialog appears.
                activity.permissionHelper.dismiss();
                activity
                        .showResultDialog(false, ResponseCode.getErrorString(activity,
                                R.string.wk_register_fail, t), null);
            }
        }

    }


    @Override
    public void onResponse(Call call, HttpResponse response) {
        switch (kind) {
            case 1: {
                UiActionTask activity = (UiActionTask) target;
                RetrievePasswordActivity activity1 = (RetrievePasswordActivity) activity.target;
                if (response.raw.isSuccessful()) {
                    com.selviro.ai.data.response.CommonResponse commonResponse = (com.selviro.ai.data.response.CommonResponse) response.body;
                    FileLogger.logInfo(activity1.className, "sendVerifyCode = " + commonResponse);
                    // A successful status with a null body returns without changing the button or
                    // showing a tip.
                    if (commonResponse != null) {
                        int errorCode = commonResponse.getErrorCode();
                        // Error code 0 keeps the verify-code button disabled and starts the
                        // activity callback, presumably a countdown timer.
                        if (errorCode == 0) {
                            ((RetrieveBinding) activity1.binding).vcodeButton.setEnabled(false);
                            activity1.updateVcodeTextColor();
                            activity1.activityCallback.start();
                            activity1.showTipDialog(activity1.getString(R.string.ysai_get_vcode_success), null);
                        } else {
                            activity1.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(activity1, errorCode), null);
                            ((RetrieveBinding) activity1.binding).vcodeButton.setEnabled(
                                    errorCode != 2014);
                            activity1.updateVcodeTextColor();
                        }
                    }
                    return;

                }
                // A non-success HTTP status shows the failure tip and re-enables the button.
                activity1.showTipDialog(activity1.getString(R.string.ysai_get_vcode_failed), null);
                ((RetrieveBinding) activity1.binding).vcodeButton.setEnabled(true);
                activity1.updateVcodeTextColor();
            }
            break;
            case 11: {

                ModuleHolder holder = (ModuleHolder) target;
                // The ModuleHolder carries the OtaInfo to fill in extra, the RCSPController in
                // secondary and the result callback in tertiary.
                OtaInfo otaInfo1 = (OtaInfo) holder.extra;
                if (response.raw.isSuccessful()) {
                    ProductInfoResponse response1 = (ProductInfoResponse) response.body;

                    // A null body or a non-zero error code returns without posting, as does a
                    // non-success status.
                    if (response1 == null)
                        return;
                    if (response1.getErrorCode() != 0)
                        return;
                    Logger.debug("BtUpgradeModelJLImpl", "getProductInfo " + response1);
                    ProductInfo productInfo = response1.getData();
                    String fileUrl = null;
                    List<FirmwareFile> urlsInfo = productInfo.getFirmwareList();
                    BluetoothDevice device = ((RCSPController) holder.secondary).getUsingDevice();
                    // A firmware URL is taken only when the list holds exactly one entry; an empty
                    // list or several entries leave it null.
                    if (null != urlsInfo && urlsInfo.size() == 1) {
                        fileUrl = urlsInfo.get(0).getUrl();
                    }
                    TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance().getDeviceInfo(device);
                    String version = deviceInfo == null ? null : deviceInfo.getVersionName();
                    Logger.debug("BtUpgradeModelJLImpl", "getFirmwareVersion = " + version);
                    if (version != null) {
                        // Everything after the first dot is kept, so "1.2.3" becomes "2.3". With
                        // no dot, indexOf gives -1 and the whole string is kept.
                        otaInfo1.setVersion(version.substring(version.indexOf(".") + 1));
                    } else {
                        otaInfo1.setVersion("");
                    }

                    otaInfo1.setFirmwareFileUrl(fileUrl);
                    otaInfo1.setUpgradableVersion(productInfo.getFirmwareVersion());

                    otaInfo1.setFirmwareUpgradeDesc(productInfo.getFirmwareUpdateDesc());
                    callbacks.ClickableCallback callback = (callbacks.ClickableCallback) holder.tertiary;
                    // The filled OtaInfo reaches the scan view model only when a callback is set.
                    if (callback != null) {
                        ((DeviceScanViewModel) callback.target).resultLiveData.postValue(otaInfo1);
                    }

                }


            }
            break;
            default: {
                RegisterActivity activity = (RegisterActivity) target;
                // The helper dialog is dismissed first, whether the HTTP status succeeded or not.
                activity.permissionHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body;
                    Logger.debug(activity.className, "registerUser commonResponse = " + commonResponse);
                    // A null body counts as error -999 with an empty message, which leads to the
                    // failure dialog.
                    int errorCode = commonResponse == null ? -999
                            : commonResponse.getErrorCode();
                    String codeMessage = commonResponse == null ? "" : commonResponse.getMessage();
                    if (errorCode == 0) {
                        activity
                                .showResultDialog(true, activity.getString(R.string.wk_register_success),
                                        new RegisterCallback(this));
                    } else {
                        activity
                                .showResultDialog(false, ResponseCode.getCodeString(activity, errorCode,
                                        codeMessage), null);
                    }
                } else {
                    activity.showResultDialog(false, activity.getString(R.string.wk_register_fail), null);
                }
            }
        }


    }

    @Override
    public void onFailureClose(Throwable e) {
        // Ignores kind: it closes the MediaSource target when the failure arrives.
        MediaSource activity = (MediaSource) target;
        activity.close();
    }

    @Override
    public Resource transcode(Resource resources, Options config) {

        // The target must be Resources. A null input resource yields null instead of a wrapped
        // drawable resource.
        Resources bill = (Resources) target;

        if (resources == null)
            return null;
        return LazyBitmapDrawableResource.obtain(bill, resources);
    }

    public Object getErrorString() {
        // For kind 201 the target itself is returned; any other kind reads the target as a
        // BaseResp and returns its errStr.
        if (kind == 201) {
            return target;
        }
        BaseResp object = (BaseResp) target;
        return object.errStr;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Bundle bundle) {

        return false;
    }


}
