/*
 * Implements many unrelated callback interfaces in one class, with a kind code and a target object
 * fixed per instance. Most methods cast target to the type that callback expects, so an instance
 * works only for the callbacks matching what it was built with. The kind matters only in
 * onSuccess(Object), onFailure(), onConfirm and onCancel. The handlers cover Bluetooth work-mode
 * lookups, user info and avatar updates, OTA progress and result screens, product info responses,
 * media picking, login redirects, chat item display and building a view model factory.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.data.response.FirmwareFile;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.ProductInfoResponse;
import com.calralix.audio.data.response.UserInfo;
import com.calralix.audio.ui.ModifyMailActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.OtaActivity;
import com.calralix.audio.ui.PersonalInfoActivity;
import com.calralix.audio.ui.RetrieveActivity;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import callbacks.ClickableCallback;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.core2.ActivityNavigator;
import app.core2.Logger;
import app.core2.StringUtils;
import app.device3.DeviceModelImpl;
import app.devicelist.binding.OtaBinding;
import app.dispatch.AiMessageBinding;
import app.player.PlaybackPreparer;
import app.task.DialogCallback;
import app.task2.TaskRunnable;
import app.ui.listener.EditRequest;
import app.util3.MainHandlerHolder;
import app.viewmodel.UserViewModel;
import app.viewmodel.ServiceViewModel;
import app.viewmodel.UserInfoListener;
import ai.feature.db.ViewModelFactory;
import db.ResponseMapper;
import earbuds.control.AudioMode;

import java.util.ArrayList;
import java.util.List;

public final class MultiCallback3 implements DialogCallback, y5.b_2, select.SelectListener, ActivityResultCallback, OnRcspActionCallback, http.HttpCallback, UserInfoListener, app.dialog.DialogCallback, select.PreviewListener {
    /**
     * Chooses the branch only in onSuccess(Object), onFailure(), onConfirm and onCancel; other
     * callbacks ignore it.
     */
    public final int kind;
    /**
     * Not final and typed as Object; a method called on an instance whose target is not the
     * expected type fails with a ClassCastException.
     */
    public Object target;

    public MultiCallback3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(BluetoothDevice p0, Object p1) {
        ADVInfoResponse info = (ADVInfoResponse) p1;
        int mode = info.getWorkModel();
        Logger.log("DeviceModelImpl", "getWorkMode 杰理API mode= " + mode);
        DeviceModelImpl dm = (DeviceModelImpl) target;
        // NORMAL is the fallback. The loop takes the first AudioMode whose code equals the
        // reported work model, so a code that matches no constant dispatches NORMAL.
        AudioMode mode2 = AudioMode.NORMAL;
        AudioMode[] values = AudioMode.values();
        int i = 0;
        int i2 = values.length;
        while (i < i2) {
            AudioMode mm = values[i];
            if (mm.code == mode) {
                mode2 = mm;
                break;
            }
            i++;
        }
        // Without a registered listener, the looked-up mode is discarded.
        if (dm.ksongModeListener == null) {
            return;
        }
        dm.ksongModeListener.dispatchValue(mode2);
    }

    /**
     * Only kind 15 gets a fresh ArrayList as target; every other kind leaves target null until it
     * is assigned.
     */
    public MultiCallback3(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                target = new ArrayList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object p0) {
        // Kinds 9 and 10 store the returned UserInfo on the mail or phone screen, and kind 12
        // shows a success tip and reloads user info. Any other kind treats p0 as a URL string to
        // save.
        switch (kind) {
            case 9:
                ModifyMailActivity mailActivity = (ModifyMailActivity) target;
                mailActivity.userInfo = (UserInfo) p0;
                break;
            case 10:
                ModifyPhoneActivity phoneActivity = (ModifyPhoneActivity) target;
                phoneActivity.userInfo = (UserInfo) p0;
                break;
            case 12:
                Boolean success = (Boolean) p0;
                PersonalInfoActivity act = ((EditRequest) target).activity;
                act.showTip(true, act.getString(R.string.wk_modification_successful), null);
                ((EditRequest) target).activity.refreshUserInfo();
                break;
            default:
                String url = (String) p0;
                PersonalInfoActivity act4 = (PersonalInfoActivity) target;
                Logger.log(act4.className, "url = " + url);
                PersonalInfoActivity act5 = (PersonalInfoActivity) target;
                UserViewModel vm = act5.viewModel;
                CallbackDispatcher sc = new CallbackDispatcher(21, this);
                // The update is enqueued, so its result arrives later through the AiMessageBinding
                // instead of inside this method.
                vm.repository.updateUrl(url).enqueue(new AiMessageBinding(7, sc, url, false));
                break;
        }
    }

    @Override
    public void onFailure() {
        // Only kind 12 reports a failure to the user; kinds 9, 10 and others ignore it silently.
        switch (kind) {
            case 9:
                break;
            case 10:
                break;
            case 12:
                PersonalInfoActivity act = ((EditRequest) target).activity;
                act.showTip(false, act.getString(R.string.wk_modification_failed), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        app.permission2.DialogController listener = ((app.picker.holder.BasePreviewHolder) target).listener;
        // With no listener attached, the dismiss has nothing to forward to.
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public void onError(BluetoothDevice p0, BaseError p1) {
        // Only logged; the work-mode listener is not notified, so it keeps whatever mode it last
        // received.
        Logger.log("DeviceModelImpl", "getWorkMode 杰理API Fail:= " + p1);
    }

    @Override
    public void onFailure(http.Call p0, Throwable p1) {
        // The failure is only logged, and the OtaInfo keeps its earlier values.
        Logger.log("MoreSettingModelBTImpl", "getProductInfo error = " + p1);
    }

    public void showTip(int p0) {
        OtaActivity act = (OtaActivity) target;
        String str = "null";
        // The name is used only in the log; codes outside 1 to 8 log "null". For example, 5 logs
        // "onError + LOW_BATTERY". Whatever the code, the screen shows the same upgrade-failed
        // state.
        switch (p0) {
            case 1:
                str = "UPGRADE_INFO_ERROR";
                break;
            case 2:
                str = "NETWORK_ERROR";
                break;
            case 3:
                str = "DOWNLOAD_FILE_ERROR";
                break;
            case 4:
                str = "UPGRADE_ERROR";
                break;
            case 5:
                str = "LOW_BATTERY";
                break;
            case 6:
                str = "OLD_VERSION_UPGRADE_ERROR";
                break;
            case 7:
                str = "BLUETOOTH_DISABLE";
                break;
            case 8:
                str = "IS_PLAYING";
                break;
        }
        Logger.log(act.className, "onError + " + str);

        ((OtaBinding) act.binding).statusText.setText(R.string.wk_upgrade_failed);
        ((OtaBinding) act.binding).progressBar.setVisibility(View.INVISIBLE);
        ((OtaBinding) act.binding).upgradeButton.setSelected(false);
        ((OtaBinding) act.binding).upgradeButton.setText(act.getString(R.string.wk_upgrade_failed));
    }

    @Override
    public void onActivityResult(Object p0) {
        // A null or empty list closes the picker and adds nothing.
        List<Uri> uris = (List<Uri>) p0;
        app.permission2.MediaPickerFragment act = (app.permission2.MediaPickerFragment) target;
        if (uris == null || uris.size() == 0) {
            act.onKeyBackFragmentFinish();
        } else {
            int i;
            int len;
            for (i = 0, len = uris.size(); i < len; i++) {
                LocalMedia localMedia = act.createMedia(uris.get(i).toString());
                // When ViewFinder.isNewApi() is true the path is kept; otherwise it is replaced
                // with the media's real path.
                localMedia.setPath(app.core2.ViewFinder.isNewApi()
                        ? localMedia.getPath()
                        : localMedia.getRealPath());
                // Each item is appended to the shared selector config's selectedResult list, next
                // to whatever is already there.
                com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().selectedResult.add(localMedia);
            }
            // The selection is delivered once after every URI has been converted and added, not
            // once per item.
            act.deliverResult();
        }
    }

    @Override
    public void onIndicesResult(Object p0) {
        int[] values = (int[]) p0;
        // The index array is passed unchanged to the adapter's static applyIndices.
        app.permission2.IndexListAdapter.applyIndices((app.permission2.IndexListAdapter) target, values);
    }

    @Override
    public void onConfirm() {
        // For kind 0, target chains RetrieveHolder to MultiCallback to UserInfoActivity. The
        // auto-jump flag is carried into the login screen, and the activity finishes after the
        // start so it is not left behind.
        switch (kind) {
            case 0:
                MultiCallback mct = (MultiCallback) ((RetrieveHolder) target).target;
                Intent intent = new Intent((UserInfoActivity) mct.target, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", ((UserInfoActivity) mct.target).isAutoJumpAi);
                ((UserInfoActivity) mct.target).startActivity(intent);
                ((UserInfoActivity) mct.target).finish();
                break;
            // Any kind other than 0 expects an ActivityCallback around a RetrieveActivity; it
            // opens the audio package's LoginActivity and then finishes the retrieve screen.
            default:
                ActivityCallback ct = (ActivityCallback) target;
                ActivityNavigator.start((RetrieveActivity) ct.target, com.calralix.audio.ui.LoginActivity.class);
                ((RetrieveActivity) ct.target).finish();
                break;
        }
    }

    @Override
    public void onCancel() {
        // For kind 0 a cancel does exactly what a confirm does, so either button leads to the
        // login screen; other kinds ignore the cancel.
        switch (kind) {
            case 0:
                MultiCallback mct = (MultiCallback) ((RetrieveHolder) target).target;
                Intent intent = new Intent((UserInfoActivity) mct.target, LoginActivity.class);
                intent.putExtra("is_auto_jump_ai", ((UserInfoActivity) mct.target).isAutoJumpAi);
                ((UserInfoActivity) mct.target).startActivity(intent);
                ((UserInfoActivity) mct.target).finish();
                break;
            default:
                break;
        }
    }

    public void showChatItem(ChatListItem item) {
        VoiceTranslationActivity activity = (VoiceTranslationActivity) target;
        // The item is shown only while the screen is not recording and the engine is not
        // connected.
        if (!activity.isRecording && !activity.viewModel.engine.isConnected()) {
            TaskRunnable scrollAndShow = new TaskRunnable(this, 26, item);
            TtsManager tts = TtsManagerHolder.ttsManager;
            // If TTS is playing it is stopped first and the show is posted 100 ms later; otherwise
            // it is posted with no delay.
            if (tts.isPlaying) {
                tts.stopTts(null);
                MainHandlerHolder.mainHandler.postDelayed(scrollAndShow, 100L);

            } else {
                MainHandlerHolder.mainHandler.post(scrollAndShow);
            }
        }
    }

    public void onProgress(int p0) {
        OtaActivity act = (OtaActivity) target;
        // The progress value goes straight to the bar and the button; for example, 42 makes the
        // button read the upgrading string followed by " 42%".
        Logger.log(act.className, "onProgress progress = " + p0);
        ((OtaBinding) act.binding).progressBar.setProgress(p0);
        ((OtaBinding) act.binding).upgradeButton.setText(act.getString(R.string.wk_ota_upgrading) + " " + p0 + "%");
    }

    public void onStop() {
        OtaActivity act = (OtaActivity) target;
        Logger.log(act.className, "onStopOTA");
        // The version comes from the view model's current OtaInfo result, and the version line is
        // updated only when it is non-empty.
        String version = ((OtaInfo) act.viewModel.getResultLiveData().getValue()).getUpgradableVersion();
        if (!StringUtils.isEmpty(version)) {
            ((OtaBinding) act.binding).versionText.setText(act.getString(R.string.wk_current_firmware_version, version));
        }
        ((OtaBinding) act.binding).statusText.setText(R.string.wk_upgrade_success);
        ((OtaBinding) act.binding).upgradeButton.setSelected(false);
        ((OtaBinding) act.binding).upgradeButton.setText(act.getString(R.string.wk_upgrade_success));
    }

    @Override
    public void onResponse(http.Call p0, http.HttpResponse p1) {
        // The target is a PlaybackPreparer whose owner is the OtaInfo filled in from the response.
        OtaInfo info = (OtaInfo) ((PlaybackPreparer) target).owner;
        // Info changes only when p1.raw.isSuccessful() holds, the body is non-null and the error code is 0.
        // Otherwise nothing is updated or logged.
        if (p1.raw.isSuccessful()) {
            ProductInfoResponse resp = (ProductInfoResponse) p1.body;
            if (resp != null && resp.getErrorCode() == 0) {
                Logger.log("MoreSettingModelBTImpl", "getProductInfo " + resp.toString());
                ProductInfo pi = resp.getData();
                List<FirmwareFile> fl = pi.getFirmwareList();
                // A URL is set only for exactly one firmware file. A null list, an empty one or
                // one with two files clears it to null.
                if (fl != null && fl.size() == 1) {
                    info.setFirmwareFileUrl(fl.get(0).getUrl());
                } else {
                    info.setFirmwareFileUrl(null);
                }
                info.setUpgradableVersion(pi.getFirmwareVersion());
                info.setFirmwareUpgradeDesc(pi.getFirmwareUpdateDesc());
                ClickableCallback mc = (ClickableCallback) ((PlaybackPreparer) target).target;
                // The view model is told the new version only when the preparer has a target set.
                if (mc != null) {
                    ServiceViewModel viewModel = (ServiceViewModel) mc.target;
                    String version = info.getUpgradableVersion();
                    viewModel.stateLiveData.postValue(version);
                }
            }
        }
    }


    @Override
    public Object get() {
        // Each call builds and returns a new factory; nothing is cached between calls.
        Context context = (Context) ((of.b_2) target).a;
        h8.e_2 gson = new h8.e_2();
        ResponseMapper converterFactory = new ResponseMapper(5);
        return new ViewModelFactory(context, gson, converterFactory, 14, false);
    }

}
