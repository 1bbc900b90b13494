/*
 * A single callback object serving many unrelated listener interfaces. `kind` picks which branch
 * runs, and `target` holds the object that branch casts and drives, such as a screen, view model,
 * device model or caption list. Network results for login, registration, verification codes,
 * password retrieval and product info end in a toast, a dialog, a screen change or a LiveData
 * post. Dialog confirmations clear histories, stop a recording or queue record lookups, and device
 * command replies go back through rcspController. Most methods cast target without a check, so the
 * constructor's kind and target must suit the callback that will fire.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.exoplayer2.Format;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.data.response.FirmwareFile;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.data.response.ProductInfoResponse;
import com.calralix.audio.data.response.ResponseCode;
import com.calralix.audio.ui.ModifyMailActivity;
import com.calralix.audio.ui.ModifyPhoneActivity;
import com.calralix.audio.ui.RetrieveActivity;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.service.FreeTalkBgService;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeOneActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AIHomeModeTwoActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import callbacks.ClickableCallback;
import app.task.DialogCallback;
import app.task.OnTextSelectListener;
import app.chat2.UpdateResultListener;
import app.chat2.RecordViewModel;
import app.chat2.RecordViewModelCallback;
import app.chat2.RecordSaveViewModel;
import app.chat2.AudioRecordListResultHandler;
import app.chat2.VoiceTransViewModel;
import app.chat2.RegisterCallback;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultKey;
import app.constants.AppConstants;
import app.core2.Logger;
import app.device3.BtUpgradeModelImpl;
import app.device3.DeviceModelImpl;
import app.dispatch.FeedbackHolder;
import app.media.ResolutionInfoInternal;
import app.permission2.DialogController;
import app.picker.holder.BasePreviewHolder;
import app.result.ResultListener;
import app.util3.FileLogger;
import app.util3.ToastUtil;
import app.viewmodel.DeviceScanViewModel;
import app.viewmodel.ServiceViewModel;
import app.voice2.VoiceCallbackHandler;
import ui.binding.EditPhoneBinding;
import ui.binding.RetrieveBinding;
import app.devicelist.binding.ActivityModifyMailBinding;
import app.devicelist.binding.ActivityModifyPhoneBinding;
import app.devicelist.binding.ActivityRegisterBinding;

public class RetrieveHolder implements DialogCallback, http.HttpCallback, OnTextSelectListener, UpdateResultListener, camera.ItemSource, RcspCommandCallback, ResultListener {
    /**
     * Fixed at construction. The switch-based methods route on it, and any kind without its own
     * case drops to that method's default branch, so an unexpected kind is treated as whatever
     * screen the default casts to.
     */
    public final int kind;
    /**
     * Its runtime type is set by kind. For example, kind 4 expects a LoginActivity, kind 15 a
     * BtUpgradeModelImpl and kind 13 a ResolutionInfoInternal, while the one-argument constructor
     * stores a caption list. Nothing here checks the pairing.
     */
    public Object target;

    /**
     * General form: the caller pairs a kind with the object its callbacks will cast target to, and
     * no validation happens here.
     */
    public RetrieveHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * This constructor sets kind 13 and does not take it from the caller. The int i goes to
     * ResolutionInfoInternal as its first argument together with rect and size, which makes
     * toString, equals and hashCode delegate to that object.
     */
    public RetrieveHolder(int i, Rect rect, Size size) {
        this.kind = 13;
        this.target = new ResolutionInfoInternal(i, rect, size);
    }

    private final void emptyA() {
    }

    private final void emptyB() {
    }

    private final void emptyC() {
    }

    private final void emptyD() {
    }

    private final void emptyE() {
    }

    /**
     * Kind 18 leaves target null; every other kind starts with the empty ImmutableList, which
     * parseCaptionTracks returns when no caption descriptor is found.
     */
    public RetrieveHolder(int i) {
        this.kind = i;
        switch (i) {
            case 18:
                break;
            default:
                // ImmutableList.of() cannot be modified. parseCaptionTracks never writes into it;
                // it builds a new ArrayList when it finds captions and returns that list instead.
                this.target = com.google.common.collect.ImmutableList.of();
                break;
        }
    }

    @Override
    public void onFailure() {
        // Target is a MultiCallback whose own target is the UserInfoActivity showing the result.
        Object obj = this.target;
        UserInfoActivity userInfoActivity = (UserInfoActivity) ((MultiCallback) obj).target;
        // The failure tip is shown with no follow-up listener, so closing it does nothing further.
        // The success path in onSuccess passes a MultiCallback3 instead.
        userInfoActivity.showTipDialog(userInfoActivity.getString(R.string.ysai_delete_account_fail), null);
    }

    @Override
    public camera.SourceItem getItem() {
        // The camera item source expects target to already be a camera.SourceItem; a holder built
        // with another target fails here with ClassCastException.
        return (camera.SourceItem) this.target;
    }

    @Override
    public void dismissDialog() {
        // The preview holder's listener may not be set; in that case the call does nothing.
        DialogController dialogController = ((BasePreviewHolder) this.target).listener;
        if (dialogController != null) {
            dialogController.dismiss();
        }
    }

    @Override
    public void onTextSelected(String str) {
        // The picker delivers the code without a plus sign, so one is prefixed: selecting 86 shows
        // +86.
        RetrievePasswordActivity retrievePasswordActivity = (RetrievePasswordActivity) this.target;
        ((RetrieveBinding) retrievePasswordActivity.binding).countryCodeText.setText("+" + str);
    }

    @Override
    public void onCancel() {
        // Only kind 1 reacts to cancel, by closing the EditPasswordActivity reached through the
        // VoiceCallbackHandler. Kind 0 and every other kind ignore it.
        switch (kind) {
            case 0:
                break;
            case 1:
                ((EditPasswordActivity) ((VoiceCallbackHandler) this.target).target).finish();
                break;
            default:
                return;
        }
    }

    @Override
    public void onConfirm() {
        // Confirm actions by kind: 0 closes the conversation translation screen, 1 closes
        // edit-password, 3 clears free-talk history, 5 abandons a recording, 6 looks up the
        // selected records, and any other kind clears the voice translation history.
        switch (kind) {
            case 0:
                ((ConvTranslationActivity) this.target).finish();
                return;
            case 1:
                ((EditPasswordActivity) ((VoiceCallbackHandler) this.target).target).finish();
                return;
            case 3:
                FreeTalkActivity freeTalkActivity = (FreeTalkActivity) this.target;
                freeTalkActivity.viewModel.getClass();
                FreeTalkBgService freeTalkBgService = FreeTalkBgService.instance;
                // Both branches first pass the free_talk_cache key with an empty string. When the
                // background service is running, its own chatItems are cleared and republished so
                // its observers update; otherwise the shared chatListState is given a fresh empty
                // list.
                if (freeTalkBgService != null) {
                    com.bumptech.glide.manager.r_2.o().A("free_talk_cache", "");
                    freeTalkBgService.chatItems.clear();
                    freeTalkBgService.publishChatItems();
                } else {
                    com.bumptech.glide.manager.r_2.o().A("free_talk_cache", "");
                    FreeTalkBgService.chatListState.postValue(new ArrayList());
                }
                // The success toast shows whichever branch ran.
                ToastUtil.show((Context) freeTalkActivity, freeTalkActivity.getString(R.string.ysai_delete_success));
                return;
            case 5:
                RecordActivity recordActivity = (RecordActivity) this.target;
                recordActivity.exitConfirmed = true;
                com.bumptech.glide.manager.r_2 resultKey = ResultKey.first;
                long j5 = recordActivity.recordStartTime;
                long currentTimeMillis = System.currentTimeMillis();
                // Elapsed recording time in whole seconds, truncated by long division: a start
                // 125,900 ms before now passes 125.
                resultKey.K((currentTimeMillis - j5) / 1000);
                RecordViewModel recordViewModel = recordActivity.viewModel;
                if (recordViewModel != null) {
                    long j10 = recordViewModel.recordId;
                    // A recordId of -1 means nothing was stored yet, so no delete is queued;
                    // recording is stopped either way, its results no longer merged and saved
                    // (stopping hands over the closing sentence, which would store it again).
                    if (j10 != -1) {
                        ExecutorService executorService = FeatureRepository.executor;
                        // The delete's outcome goes to a RecordViewModelCallback of kind 0 bound
                        // to the same view model.
                        RepositoryHolder.repository.deleteSimulInterpById(j10, new RecordViewModelCallback(recordViewModel, 0));
                    }
                    recordActivity.viewModel.recorder.setStopListener(null);
                    recordActivity.viewModel.stopRecording();
                }
                // finish runs whether or not viewModel was null, so a confirmed exit closes the
                // screen in both cases.
                recordActivity.finish();
                return;
            case 6:
                RecordListActivity recordListActivity = (RecordListActivity) this.target;
                // Every selected item triggers its own queryById, handled by an
                // AudioRecordListResultHandler of kind 2. Items are not removed from the list
                // here.
                Iterator it = ((List<AudioRecordListItem>) recordListActivity.items).iterator();
                while (it.hasNext()) {
                    AudioRecordListItem audioRecordListItem = (AudioRecordListItem) it.next();
                    if (audioRecordListItem.isSel()) {
                        RecordSaveViewModel recordSaveViewModel = recordListActivity.viewModel;
                        long id2 = audioRecordListItem.getId();
                        recordSaveViewModel.getClass();
                        ExecutorService executorService2 = FeatureRepository.executor;
                        RepositoryHolder.repository.queryById(id2, new AudioRecordListResultHandler(recordSaveViewModel, 2));
                    }
                }
                // Edit mode is turned off even when nothing was selected.
                recordListActivity.setEditMode(false);
                return;
            default:
                // Reached by any kind other than 0, 1, 3, 5 and 6, so target must then be a
                // VoiceTranslationActivity.
                VoiceTranslationActivity voiceTranslationActivity = (VoiceTranslationActivity) this.target;
                VoiceTransViewModel voiceTransViewModel = voiceTranslationActivity.viewModel;
                voiceTransViewModel.getClass();
                com.bumptech.glide.manager.r_2.o().A("voice_trans_cache", "");
                voiceTransViewModel.chatItems.clear();
                // A new empty ArrayList is posted rather than chatItems itself, so observers do
                // not receive the view model's own list object.
                voiceTransViewModel.historyLiveData.postValue(new ArrayList());
                ToastUtil.show((Context) voiceTranslationActivity, voiceTranslationActivity.getString(R.string.ysai_delete_success));
                return;
        }
    }

    /**
     * Maps a numeric type to a payload reader by testing it against each handled value in turn;
     * the first match returns. Stream readers are wrapped in PesReader. Types 134 and 257 instead
     * get a SectionReader around a passthrough reader with a fixed MIME type. Type 130 and any
     * value not listed yield null.
     */
    public com.google.android.exoplayer2.extractor.ts.TsPayloadReader createExtractorFor(int i, ai.feature.db.ChannelModel channelModel) {
        // The channel's language is read once and passed to the audio readers that take one; the
        // video, ID3, subtitle and section readers do not use it.
        String str = (String) channelModel.language;
        // Types 2 and 16 get video readers; 3 and 4 share one audio reader.
        if (i != 2) {
            if (i != 3 && i != 4) {
                if (i != 21) {
                    if (i != 27) {
                        if (i != 36) {
                            if (i != 89) {
                                if (i != 138) {
                                    if (i != 172) {
                                        if (i != 257) {
                                            if (i != 129) {
                                                // This check sits inside the branch for values other
                                                // than 129, so 130 returns null before reaching the
                                                // shared Ac3Reader return below.
                                                if (i == 130) {
                                                    return null;
                                                }
                                                if (i == 134) {
                                                    return new com.google.android.exoplayer2.extractor.ts.SectionReader(new com.google.android.exoplayer2.extractor.ts.PassthroughSectionPayloadReader("application/x-scte35"));
                                                }
                                                // When i is 135 the switch is skipped and control
                                                // reaches the Ac3Reader return, so 129 and 135 get
                                                // the same reader.
                                                if (i != 135) {
                                                    // Only 15, 16 and 17 are handled here; any other
                                                    // value reaching this switch yields null.
                                                    switch (i) {
                                                        case 15:
                                                            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.AdtsReader(false, str));
                                                        case 16:
                                                            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.H263Reader());
                                                        case 17:
                                                            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.LatmReader(str));
                                                        default:
                                                            return null;
                                                    }
                                                }
                                            }
                                            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.Ac3Reader(str));
                                        }
                                        return new com.google.android.exoplayer2.extractor.ts.SectionReader(new com.google.android.exoplayer2.extractor.ts.PassthroughSectionPayloadReader("application/vnd.dvb.ait"));
                                    }
                                    return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.Ac4Reader(str));
                                }
                                return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.DtsReader(str));
                            }
                            // Type 89 is built from the channel's subtitleInfos list rather than
                            // from its language.
                            List list = (List) channelModel.subtitleInfos;
                            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.DvbSubtitleReader(list));
                        }
                        // Types 36 and 27 both feed an SeiReader with formats from
                        // parseCaptionTracks, so their caption tracks come from the channel's
                        // descriptor bytes, or the list in target when none are found.
                        return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.H265Reader(new com.google.android.exoplayer2.extractor.ts.SeiReader(parseCaptionTracks(channelModel))));
                    }
                    return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.H264Reader(new com.google.android.exoplayer2.extractor.ts.SeiReader(parseCaptionTracks(channelModel)), false, false));
                }
                return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.Id3Reader());
            }
            return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.MpegAudioReader(str));
        }
        return new com.google.android.exoplayer2.extractor.ts.PesReader(new com.google.android.exoplayer2.extractor.ts.H262Reader());
    }

    @Override
    public void onFailure(http.Call call, Throwable th) {
        switch (this.kind) {
            // Kind 4 appends a fixed label and the exception message to the login-fail string, so
            // the toast shows the throwable's own text.
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_login_fail) + " 登录异常 " + th.getMessage());
                return;
            // Kinds 15 and 17 only log the failure: no OtaInfo field changes and nothing is posted
            // to LiveData.
            case 15:
                Logger.info("BtUpgradeModelImpl", "getProductInfo error = " + th);
                return;
            case 16:
            case 18:
            // Kinds 16 and 18 and any unlisted kind are treated as the retrieve-password screen.
            // Its progress is dismissed first, then the failure dialog opens with no follow-up
            // listener.
            default:
                RetrieveActivity retrieveActivity = (RetrieveActivity) this.target;
                retrieveActivity.permissionHelper.dismiss();
                retrieveActivity.showResultDialog(false, ResponseCode.getErrorString(retrieveActivity, R.string.wk_retrieve_fail, th), null);
                return;
            case 17:
                Logger.info("MoreSettingModelImpl", "getProductInfo error = " + th);
                return;
            case 19:
                ModifyMailActivity modifyMailActivity = (ModifyMailActivity) this.target;
                modifyMailActivity.progressHelper.dismiss();
                modifyMailActivity.showResult(false, ResponseCode.getErrorString(modifyMailActivity, R.string.wk_get_vcode_failed, th), null);
                return;
            case 20:
                ModifyPhoneActivity modifyPhoneActivity = (ModifyPhoneActivity) this.target;
                modifyPhoneActivity.progressHelper.dismiss();
                // The message is built here directly from the vcode-failed string, a space and the
                // exception message.
                modifyPhoneActivity.showResult(false, modifyPhoneActivity.getString(R.string.wk_get_vcode_failed) + " " + th.getMessage(), null);
                return;
            case 21:
                com.calralix.audio.ui.RegisterActivity registerActivity = (com.calralix.audio.ui.RegisterActivity) this.target;
                Logger.debug(registerActivity.className, "error = " + th.getMessage());
                registerActivity.permissionHelper.dismiss();
                // The registration failure dialog shows a generic try-again text; the exception
                // message goes only to the debug log above.
                registerActivity.showResultDialog(false, registerActivity.getString(R.string.wk_get_vcode_failed) + ": " + registerActivity.getString(R.string.wk_text_try_again_later), null);
                return;
            case 2:
                // Kind 2 reaches its EditPhoneActivity through a UiActionTask, the same nesting
                // onResponse uses for this kind.
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) ((UiActionTask) this.target).target;
                FileLogger.logInfo(editPhoneActivity.className, "sendVerifyCode error " + th);
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            case 7:
                // Kind 7 uses the RegisterActivity from com.selviro.ai.ui, not the com.calralix
                // one used by kind 21.
                RegisterActivity registerActivity2 = (RegisterActivity) this.target;
                registerActivity2.showTipDialog(registerActivity2.getString(R.string.ysai_register_fail), null);
                return;
        }
    }

    @Override
    public void onResponse(http.Call call, http.HttpResponse response) {
        // errorCode keeps -999 and str stays empty when the body is null. A success status with no
        // body therefore still takes the error branch, with code -999.
        int errorCode = -999;
        String str = "";
        switch (this.kind) {
            case 2:
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) ((UiActionTask) this.target).target;
                FileLogger.logInfo(editPhoneActivity.className, "sendVerifyCode " + response);
                // Two checks in order: HTTP status, then the body's error code. The verification
                // code counts as sent only when both pass.
                if (response.raw.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.body;
                    FileLogger.logInfo(editPhoneActivity.className, "sendVerifyCode = " + commonResponse);
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((EditPhoneBinding) editPhoneActivity.binding).sendCodeButton.setEnabled(false);
                        editPhoneActivity.clickListener.start();
                        EditPhoneActivity.updatePhoneColor(editPhoneActivity);
                        editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_success), null);
                        return;
                    }
                    // A present body's non-zero code, or -999 for a missing body, is turned into
                    // text by getCodeString.
                    editPhoneActivity.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(editPhoneActivity, commonResponse != null ? commonResponse.getErrorCode() : errorCode), null);
                    return;
                }
                editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                okhttp3.Response response2 = response.raw;
                if (response2.isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.body;
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        // When isAutoJumpAi is false, a successful login just finishes this screen
                        // without opening anything.
                        if (loginActivity.isAutoJumpAi) {
                            // A pending targetIntent takes priority over choosing a home screen.
                            Intent intent = loginActivity.targetIntent;
                            if (intent != null) {
                                loginActivity.startActivity(intent);
                            } else {
                                AppConfig appConfig = AppStateHolder.state;
                                int errorCount = appConfig.errorCount;
                                int mode = appConfig.sampleCount;
                                // sampleCount is checked first: 1, 2 and 3 each open a mode
                                // activity. Only for any other value does errorCount equal to
                                // AppConstants.recordCardType open the record-card home; otherwise
                                // AIHomeActivity opens. For example, sampleCount 0 with a matching
                                // errorCount opens AIHomeRecordCardActivity, while sampleCount 2
                                // opens mode two whatever errorCount holds.
                                Intent intent2 = mode == 1 ? new Intent(loginActivity, AIHomeModeOneActivity.class) : mode == 2 ? new Intent(loginActivity, AIHomeModeTwoActivity.class) : mode == 3 ? new Intent(loginActivity, AIHomeModeThreeActivity.class) : errorCount == AppConstants.recordCardType ? new Intent(loginActivity, AIHomeRecordCardActivity.class) : new Intent(loginActivity, AIHomeActivity.class);
                                loginActivity.startActivity(intent2);
                            }
                        }
                        // Any successful login closes the login screen, whether or not another
                        // screen was started.
                        loginActivity.finish();
                        return;
                    }
                    ToastUtil.show(loginActivity, com.selviro.ai.data.response.ResponseCode.getCodeString(loginActivity, loginResponse != null ? loginResponse.getErrorCode() : errorCode));
                    return;
                }
                // For a non-success HTTP status, the OkHttp status message is appended after a
                // fixed label.
                ToastUtil.show(loginActivity, loginActivity.getString(R.string.ysai_login_fail) + " 登录请求失败 " + response2.message());
                return;
            case 15:
                BtUpgradeModelImpl btUpgradeModelImpl = (BtUpgradeModelImpl) this.target;
                // The model's own OtaInfo is filled in place and then posted, so later readers of
                // btUpgradeModelImpl.otaInfo see the same values.
                OtaInfo otaInfo = btUpgradeModelImpl.otaInfo;
                if (response.raw.isSuccessful()) {
                    ProductInfoResponse productInfoResponse = (ProductInfoResponse) response.body;
                    if (productInfoResponse != null && productInfoResponse.getErrorCode() == 0) {
                        Logger.info("BtUpgradeModelImpl", "getProductInfo " + productInfoResponse);
                        ProductInfo data = productInfoResponse.getData();
                        List<FirmwareFile> firmwareList = data.getFirmwareList();
                        // A URL is set only when the list has exactly one file. Null, empty or
                        // multi-file lists clear it to null: two files give a null URL, though
                        // version and description are still set below.
                        otaInfo.setFirmwareFileUrl(firmwareList != null && firmwareList.size() == 1 ? firmwareList.get(0).getUrl() : null);
                        otaInfo.setUpgradableVersion(data.getFirmwareVersion());
                        otaInfo.setFirmwareUpgradeDesc(data.getFirmwareUpdateDesc());
                        // With no callback on the model, nothing is posted, but the OtaInfo fields
                        // are already updated.
                        ClickableCallback clickableCallback = btUpgradeModelImpl.callback;
                        if (clickableCallback != null) {
                            ((DeviceScanViewModel) clickableCallback.target).resultLiveData.postValue(otaInfo);
                            return;
                        }
                        return;
                    }
                    // A non-zero error code, a null body or a failed status leaves OtaInfo
                    // untouched and posts nothing.
                    return;
                }
                return;
            case 17:
                FeedbackHolder feedbackHolder = (FeedbackHolder) this.target;
                // Kind 17 keeps its OtaInfo in FeedbackHolder.cache and its callback in owner,
                // instead of on a model object as kind 15 does.
                OtaInfo otaInfo2 = (OtaInfo) feedbackHolder.cache;
                if (response.raw.isSuccessful()) {
                    ProductInfoResponse productInfoResponse2 = (ProductInfoResponse) response.body;
                    if (productInfoResponse2 != null && productInfoResponse2.getErrorCode() == 0) {
                        Logger.info("MoreSettingModelImpl", "getProductInfo " + productInfoResponse2);
                        ProductInfo data2 = productInfoResponse2.getData();
                        List<FirmwareFile> firmwareList2 = data2.getFirmwareList();
                        otaInfo2.setFirmwareFileUrl(firmwareList2 != null && firmwareList2.size() == 1 ? firmwareList2.get(0).getUrl() : null);
                        otaInfo2.setUpgradableVersion(data2.getFirmwareVersion());
                        otaInfo2.setFirmwareUpgradeDesc(data2.getFirmwareUpdateDesc());
                        ClickableCallback clickableCallback2 = (ClickableCallback) feedbackHolder.owner;
                        if (clickableCallback2 != null) {
                            ((ServiceViewModel) clickableCallback2.target).stateLiveData.postValue(otaInfo2.getUpgradableVersion());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 16:
            case 18:
            default:
                RetrieveActivity retrieveActivity = (RetrieveActivity) this.target;
                // Progress is dismissed before the status check, so it closes whatever the
                // outcome.
                retrieveActivity.permissionHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    com.calralix.audio.data.response.CommonResponse commonResponse2 = (com.calralix.audio.data.response.CommonResponse) response.body;
                    Logger.info(retrieveActivity.className, "registerUser commonResponse = " + commonResponse2);
                    // The code and message are read only from a present body; a null body leaves
                    // -999 and an empty message for getCodeString.
                    if (commonResponse2 != null) {
                        errorCode = commonResponse2.getErrorCode();
                    }
                    if (commonResponse2 != null) {
                        str = commonResponse2.getMessage();
                    }
                    if (errorCode == 0) {
                        // Success passes MultiCallback3 of kind 14, wrapping this holder, as the
                        // dialog's follow-up; the failure dialogs pass no listener.
                        retrieveActivity.showResultDialog(true, retrieveActivity.getString(R.string.wk_retrieve_success), new MultiCallback3(14, this));
                        return;
                    } else {
                        retrieveActivity.showResultDialog(false, ResponseCode.getCodeString(retrieveActivity, errorCode, str), null);
                        return;
                    }
                }
                retrieveActivity.showResultDialog(false, retrieveActivity.getString(R.string.wk_retrieve_fail), null);
                return;
            case 19:
                ModifyMailActivity modifyMailActivity = (ModifyMailActivity) this.target;
                modifyMailActivity.progressHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    com.calralix.audio.data.response.CommonResponse commonResponse3 = (com.calralix.audio.data.response.CommonResponse) response.body;
                    Logger.info(modifyMailActivity.className, "sendVerifyCode = " + commonResponse3);
                    if (commonResponse3 != null) {
                        errorCode = commonResponse3.getErrorCode();
                    }
                    if (commonResponse3 != null) {
                        str = commonResponse3.getMessage();
                    }
                    // Only code 0 disables the send button and starts retryListener; any other
                    // code, including -999 for a missing body, shows getCodeString's text.
                    if (errorCode == 0) {
                        ((ActivityModifyMailBinding) modifyMailActivity.binding).sendCodeButton.setEnabled(false);
                        modifyMailActivity.retryListener.start();
                        modifyMailActivity.showResult(true, modifyMailActivity.getString(R.string.wk_get_vcode_success), null);
                        return;
                    } else {
                        modifyMailActivity.showResult(false, ResponseCode.getCodeString(modifyMailActivity, errorCode, str), null);
                        return;
                    }
                }
                modifyMailActivity.showResult(false, modifyMailActivity.getString(R.string.wk_get_vcode_failed), null);
                return;
            case 20:
                ModifyPhoneActivity modifyPhoneActivity = (ModifyPhoneActivity) this.target;
                modifyPhoneActivity.progressHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    com.calralix.audio.data.response.CommonResponse commonResponse4 = (com.calralix.audio.data.response.CommonResponse) response.body;
                    Logger.info(modifyPhoneActivity.className, "sendVerifyCode = " + commonResponse4);
                    if (commonResponse4 != null) {
                        errorCode = commonResponse4.getErrorCode();
                    }
                    if (commonResponse4 != null) {
                        str = commonResponse4.getMessage();
                    }
                    // Same flow as kind 19, with the phone binding and its retryListener.
                    if (errorCode == 0) {
                        ((ActivityModifyPhoneBinding) modifyPhoneActivity.binding).sendCodeButton.setEnabled(false);
                        modifyPhoneActivity.retryListener.start();
                        modifyPhoneActivity.showResult(true, modifyPhoneActivity.getString(R.string.wk_get_vcode_success), null);
                        return;
                    } else {
                        modifyPhoneActivity.showResult(false, ResponseCode.getCodeString(modifyPhoneActivity, errorCode, str), null);
                        return;
                    }
                }
                modifyPhoneActivity.showResult(false, modifyPhoneActivity.getString(R.string.wk_get_vcode_failed), null);
                return;
            case 21:
                com.calralix.audio.ui.RegisterActivity registerActivity = (com.calralix.audio.ui.RegisterActivity) this.target;
                registerActivity.permissionHelper.dismiss();
                if (response.raw.isSuccessful()) {
                    com.calralix.audio.data.response.CommonResponse commonResponse5 = (com.calralix.audio.data.response.CommonResponse) response.body;
                    Logger.info(registerActivity.className, "sendVerifyCode = " + commonResponse5);
                    if (commonResponse5 != null) {
                        errorCode = commonResponse5.getErrorCode();
                    }
                    if (commonResponse5 != null) {
                        str = commonResponse5.getMessage();
                    }
                    // On code 0 the button is disabled and clickHandler started before the success
                    // dialog; other codes go through the three-argument getCodeString with the
                    // server message.
                    if (errorCode == 0) {
                        ((ActivityRegisterBinding) registerActivity.binding).sendCodeButton.setEnabled(false);
                        registerActivity.clickHandler.start();
                        registerActivity.showResultDialog(true, registerActivity.getString(R.string.wk_get_vcode_success), null);
                        return;
                    } else {
                        registerActivity.showResultDialog(false, ResponseCode.getCodeString(registerActivity, errorCode, str), null);
                        return;
                    }
                }
                registerActivity.showResultDialog(false, registerActivity.getString(R.string.wk_get_vcode_failed), null);
                return;
            case 7:
                RegisterActivity registerActivity2 = (RegisterActivity) this.target;
                if (response.raw.isSuccessful()) {
                    CommonResponse commonResponse6 = (CommonResponse) response.body;
                    FileLogger.logInfo(registerActivity2.className, "registerUser commonResponse = " + commonResponse6);
                    // Kind 7 uses the com.selviro response types; its getCodeString takes only the
                    // code, not the server message.
                    if (commonResponse6 != null && commonResponse6.getErrorCode() == 0) {
                        // The success dialog receives a RegisterCallback wrapping this holder as
                        // its follow-up.
                        registerActivity2.showTipDialog(registerActivity2.getString(R.string.ysai_register_success), new RegisterCallback(this));
                        return;
                    }
                    registerActivity2.showTipDialog(com.selviro.ai.data.response.ResponseCode.getCodeString(registerActivity2, commonResponse6 != null ? commonResponse6.getErrorCode() : errorCode), null);
                    return;
                }
                registerActivity2.showTipDialog(registerActivity2.getString(R.string.ysai_register_fail), null);
                return;
        }
    }

    @Override
    public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        Logger.debug("DeviceModelImpl", "sendCustomCmd------>onCommandResponse id=" + commandBase.getId() + " status = " + commandBase.getStatus());
        // A non-zero status becomes a BaseError with code 12296 and op code 255, routed to
        // onErrCode, which only logs it. No reply is sent back to the device in that case.
        if (commandBase.getStatus() != 0) {
            BaseError baseError = new BaseError(12296, "Device response an bad status : " + commandBase.getStatus());
            baseError.setOpCode(255);
            onErrCode(bluetoothDevice, baseError);
            return;
        }
        CustomCmd customCmd = (CustomCmd) commandBase;
        // On status 0 the received command object itself becomes the reply: its param is replaced
        // by an empty payload and its status set to 0. The cast assumes the device sent a
        // CustomCmd.
        customCmd.setParam(new CustomParam(new byte[0]));
        customCmd.setStatus(0);
        ((DeviceModelImpl) this.target).rcspController.sendRcspResponse(bluetoothDevice, customCmd);
    }

    @Override
    public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Errors are only logged, so neither a failed send nor a bad status reaches any caller or
        // UI.
        Logger.debug("DeviceModelImpl", "sendCustomCmd------>onErrCode " + baseError);
    }

    /**
     * Walks tag/length descriptors and returns caption formats from the last tag-134 descriptor,
     * or the empty list held in target when none is present.
     */
    public List parseCaptionTracks(ai.feature.db.ChannelModel channelModel) {
        // descriptorBytes is read as consecutive tag, length and body runs until no bytes remain;
        // an empty array skips the loop and returns target unchanged.
        com.google.android.exoplayer2.util.ParsableByteArray reader = new com.google.android.exoplayer2.util.ParsableByteArray((byte[]) channelModel.descriptorBytes);
        List captionFormats = (List) this.target;
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            // end is fixed from the length byte before the body is read. setPosition(end) below
            // then moves past any part of a tag-134 body not parsed and past other tags entirely:
            // tag 5 with length 4 read at position 0 gives end 6.
            int end = reader.getPosition() + length;
            if (tag == 134) {
                ArrayList arrayList = new ArrayList();
                // The low five bits of the first body byte give the entry count, so 0xE2 yields 2.
                int count = reader.readUnsignedByte() & 31;
                for (int index = 0; index < count; index++) {
                    // Each entry reads six bytes in order: a three-byte UTF-8 language, the flags
                    // byte, a byte kept for init data, and one skipped byte.
                    String language = reader.readString(3, com.google.common.base.Charsets.UTF_8);
                    int flags = reader.readUnsignedByte();
                    boolean isCea708 = (flags & 128) != 0;
                    // The top bit of flags selects CEA-708, and its low six bits then give the
                    // channel: 0x85 yields a 708 format on channel 5. With the top bit clear, the
                    // channel is fixed at 1 and the other flag bits are ignored.
                    int channel = !isCea708 ? 1 : flags & 63;
                    String mimeType = !isCea708 ? "application/cea-608" : "application/cea-708";
                    byte flagByte = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    // Only 708 formats carry init data: a one-element list holding {1} when bit
                    // 0x40 of the kept byte is set, otherwise {0}. 608 formats get null.
                    List initData = !isCea708 ? null : Collections.singletonList((flagByte & 64) != 0 ? new byte[]{1} : new byte[]{0});
                    Format.Builder builder = new Format.Builder();
                    builder.setSampleMimeType(mimeType);
                    builder.setLanguage(language);
                    builder.setAccessibilityChannel(channel);
                    builder.setInitializationData(initData);
                    arrayList.add(builder.build());
                }
                // Example: length 7 with body 0x01, "eng", 0x85, 0x40 and one skipped byte yields
                // one 708 format for eng on channel 5 with init data {1}.
                captionFormats = arrayList;
            }
            reader.setPosition(end);
        }
        return captionFormats;
    }

    @Override
    public void onSuccess(Object obj) {
        // Reached after account deletion succeeds; target is a MultiCallback whose own target is
        // the UserInfoActivity.
        Boolean result = (Boolean) obj;
        Object obj2 = this.target;
        UserInfoActivity userInfoActivity = (UserInfoActivity) ((MultiCallback) obj2).target;
        // The success tip gets MultiCallback3 of kind 0, wrapping this holder, as its follow-up;
        // onFailure passes none.
        userInfoActivity.showTipDialog(userInfoActivity.getString(R.string.ysai_delete_account_success), new MultiCallback3(0, this));
    }

    @Override
    public String toString() {
        // Only kind 13 delegates to the wrapped ResolutionInfoInternal; every other kind uses
        // Object's default text.
        switch (kind) {
            case 13:
                return ((ResolutionInfoInternal) this.target).toString();
        }

        return super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // For kind 13, obj is handed unchanged to ResolutionInfoInternal.equals; other kinds fall
        // back to identity comparison.
        switch (kind) {
            case 13:
                return ((ResolutionInfoInternal) this.target).equals(obj);
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: kind 13 uses the wrapped info's hash, every other kind the identity
        // hash.
        switch (kind) {
            case 13:
                return ((ResolutionInfoInternal) this.target).hashCode();
        }

        return super.hashCode();
    }
}
