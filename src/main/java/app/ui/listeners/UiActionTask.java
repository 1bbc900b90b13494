/*
 * Runs one click action chosen by type; as a DebouncedClickListener subclass, the work happens in
 * onClicked. The target is an activity for types 0 to 12 and a MultiTypeChatAdapter for 13 and
 * above. Each case casts the target to the one class it expects, so a type paired with the wrong
 * target throws ClassCastException. The account screens share a pattern: read the fields and
 * validate them, and on failure show a tip dialog and stop. Otherwise they call the view model's
 * submitRequest with a code type, a locale value from UserIdProvider and a callback.
 */
package app.ui.listeners;

import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeModeThreeActivity;
import com.selviro.ai.ui.AboutActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.CardRecordActivity;
import com.selviro.ai.ui.CardRecordListActivity;
import com.selviro.ai.ui.EditEmailActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.RegisterActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.WebMsUsagePayActivity;
import com.selviro.ai.ui.base.BaseActivity;

import java.io.File;
import java.util.List;

import app.agreement.CancelAgreeConfirmListener;
import app.ai.adapter.MultiTypeChatAdapter;
import app.ai.callback.AiMultiplexHandler;
import app.ai.tasks.TaskRunnable;
import app.callback.CallbackDispatcher;
import app.chat2.PlayStateListener;
import app.chat2.VoiceAssistantViewModel;
import app.config2.AppStateHolder;
import app.config2.TtsManagerHolder;
import app.core2.UserIdProvider;
import app.task.CommonDialog;
import app.task.VoiceAssistantDialogFragment;
import app.task.WheelPickerDialog;
import app.util3.AppUtils;
import app.util3.DebouncedClickListener;
import app.voice2.ActivityActionCallbackWrapper;
import app.wrapper.MultiTypeWrapper;
import ui.binding.ActivityBindPhoneBinding;
import ui.binding.AiWebBinding;
import ui.binding.EditEmailBinding;
import ui.binding.EditPasswordBinding;
import ui.binding.EditPhoneBinding;
import ui.binding.RegisterBinding;
import ui.binding.RetrieveBinding;

public final class UiActionTask extends DebouncedClickListener {

    /**
     * Fixed per instance, this picks the case that onClicked runs.
     */
    public final int type;
    public final Object target;

    /**
     * The item argument is not kept; only the adapter is stored as target, for types 13 and up.
     */
    public UiActionTask(androidx.recyclerview.widget.ListAdapter source, AIChatListItem item, int type) {
        super();
        this.type = type;
        this.target = source;
    }

    public UiActionTask(BaseActivity baseActivity, int type) {
        super();
        this.type = type;
        this.target = baseActivity;
    }
    @Override
    public final void onClicked() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                AIHomeActivity aIHomeActivity = (AIHomeActivity) obj;
                // Does not act directly; it posts a TaskRunnable of kind 2 wrapping this task to
                // the main thread.
                aIHomeActivity.postToMain(new TaskRunnable(2, this));
                return;

            case 1:
                ((AIHomeModeThreeActivity) obj).talkHelper.requestNotificationPermission(new TaskRunnable(3, this), null);
                return;

            case 2:
                AboutActivity aboutActivity = (AboutActivity) obj;
                // The dialog is created once and reused. The isAdded check stops a click on an
                // already showing dialog from adding the same fragment a second time, which the
                // fragment manager rejects.
                if (aboutActivity.helper == null) {
                    aboutActivity.helper = new CommonDialog();
                }
                if (!aboutActivity.helper.isAdded()) {
                    aboutActivity.helper.title = aboutActivity.getString(R.string.ysai_cancel_agree);
                    aboutActivity.helper.message = aboutActivity.getString(R.string.ysai_cancel_agree_tip);
                    aboutActivity.helper.confirmListener = new CancelAgreeConfirmListener();
                    aboutActivity.helper.show(aboutActivity.getSupportFragmentManager(), aboutActivity.tag);
                    return;
                }
                return;

            case 3:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) obj;
                String phone = String.valueOf(((ActivityBindPhoneBinding) bindPhoneActivity.binding).etPhone.getText());
                // Requires exactly 11 ASCII digits. "12345678901" passes, while "+1234567890",
                // "1234 5678901" and an empty field get the format error. The request sends the
                // shown area code and code type 3.
                if (!AppUtils.matches(phone, "^\\d{11}$")) {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_phone_format_error), null);
                    return;
                } else {
                    bindPhoneActivity.bindViewModel.submitRequest(String.valueOf(((ActivityBindPhoneBinding) bindPhoneActivity.binding).tvPhoneCode.getText()), phone, String.valueOf(3), String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(bindPhoneActivity))), new AiMultiplexHandler(23, this));
                    return;
                }

            case 4:
                // Opens CardRecordActivity from the list screen with no extras.
                AppUtils.startActivity((CardRecordListActivity) obj, CardRecordActivity.class);
                return;

            case 5:
                EditEmailActivity editEmailActivity = (EditEmailActivity) obj;
                String emailInput = String.valueOf(((EditEmailBinding) editEmailActivity.binding).etEmail.getText());
                if (!AppUtils.matches(emailInput, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    editEmailActivity.showTipDialog(editEmailActivity.getString(R.string.ysai_email_format_error), null);
                } else {
                    editEmailActivity.viewModel.submitRequest("", emailInput, String.valueOf(3), String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(editEmailActivity))), new CallbackDispatcher(26, this));
                }
                return;

            case 6:
                EditPasswordActivity editPasswordActivity = (EditPasswordActivity) obj;
                String account = String.valueOf(((EditPasswordBinding) editPasswordActivity.binding).etAccount.getText());
                String type = String.valueOf(2);
                String locale = String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(editPasswordActivity)));
                String password = String.valueOf(((EditPasswordBinding) editPasswordActivity.binding).tvPhoneCode.getText());
                // An empty account stops here. isPhoneMode only chooses whether the message asks
                // for a phone or email, or for an email alone.
                if (AppUtils.isEmpty(account)) {
                    if (editPasswordActivity.isPhoneMode) {
                        editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_please_input_email), null);
                    }
                    return;
                }

                // An account passes if it matches the email pattern or is exactly 11 digits,
                // whatever isPhoneMode says; the flag only picks the error text.
                boolean valid = AppUtils.matches(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || AppUtils.matches(account, "^\\d{11}$");
                if (!valid) {
                    if (editPasswordActivity.isPhoneMode) {
                        editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        editPasswordActivity.showTipDialog(editPasswordActivity.getString(R.string.ysai_email_format_error), null);
                    }
                    return;
                }
                ((EditPasswordBinding) editPasswordActivity.binding).btnGetCode.setEnabled(false);
                editPasswordActivity.updateConfirmColor();
                editPasswordActivity.viewModel.submitRequest(password, account, type, locale, new ActivityActionCallbackWrapper(23, this));
                return;

            case 7:
                EditPhoneActivity editPhoneActivity = (EditPhoneActivity) obj;
                String phoneInput = String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).etPhone.getText());
                // Uses the same 11-digit rule as binding a phone. The new number is sent with the
                // shown area code, code type 3 and a RetrieveHolder callback of kind 2.
                if (!AppUtils.matches(phoneInput, "^\\d{11}$")) {
                    editPhoneActivity.showTipDialog(editPhoneActivity.getString(R.string.ysai_phone_format_error), null);
                } else {
                    editPhoneActivity.viewModel.submitRequest(String.valueOf(((EditPhoneBinding) editPhoneActivity.binding).tvPhoneCode.getText()), phoneInput, String.valueOf(3), String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(editPhoneActivity))), new RetrieveHolder(2, this));
                }
                return;

            case 8:
                LogFileActivity logFileActivity = (LogFileActivity) obj;
                // Deletes every file the adapter currently lists, then calls initData.
                List<File> files = (List<File>) logFileActivity.fileAdapter.getCurrentList();
                for (File file : files) {
                    AppUtils.deleteFile(file.getPath());
                }
                logFileActivity.initData();
                return;

            case 9:
                RegisterActivity registerActivity = (RegisterActivity) obj;
                String regAccount = String.valueOf(((RegisterBinding) registerActivity.binding).etAccount.getText());
                String regType = String.valueOf(1);
                String regLocale = String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(registerActivity)));
                String regPassword = String.valueOf(((RegisterBinding) registerActivity.binding).tvPhoneCode.getText());
                // Mirrors the password-change flow, but uses code type 1 and phoneEnabled as the
                // message switch. Its callback is a UserInfoLoader built with the activity itself
                // rather than this task.
                if (AppUtils.isEmpty(regAccount)) {
                    if (registerActivity.phoneEnabled) {
                        registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_please_input_email), null);
                    }
                    return;
                }

                boolean regValid = AppUtils.matches(regAccount, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || AppUtils.matches(regAccount, "^\\d{11}$");
                if (!regValid) {
                    if (registerActivity.phoneEnabled) {
                        registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        registerActivity.showTipDialog(registerActivity.getString(R.string.ysai_email_format_error), null);
                    }
                    return;
                }
                ((RegisterBinding) registerActivity.binding).btnGetCode.setEnabled(false);
                registerActivity.updateVcodeTextColor();
                registerActivity.viewModel.submitRequest(regPassword, regAccount, regType, regLocale, new UserInfoLoader(2, registerActivity));
                return;

            case 10:
                RetrievePasswordActivity retrieveActivity = (RetrievePasswordActivity) obj;
                String retAccount = String.valueOf(((RetrieveBinding) retrieveActivity.binding).etAccount.getText());
                String retType = String.valueOf(2);
                String retLocale = String.valueOf(UserIdProvider.resolve(AppUtils.getLanguage(retrieveActivity)));
                String retPassword = String.valueOf(((RetrieveBinding) retrieveActivity.binding).tvPhoneCode.getText());
                // Uses the same checks as the register flow with code type 2, and the result goes
                // to a MultiCallback2 of kind 1 wrapping this task.
                if (AppUtils.isEmpty(retAccount)) {
                    if (retrieveActivity.phoneEnabled) {
                        retrieveActivity.showTipDialog(retrieveActivity.getString(R.string.ysai_please_input_phone_or_email), null);
                    } else {
                        retrieveActivity.showTipDialog(retrieveActivity.getString(R.string.ysai_please_input_email), null);
                    }
                    return;
                }

                boolean retValid = AppUtils.matches(retAccount, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$") || AppUtils.matches(retAccount, "^\\d{11}$");
                if (!retValid) {
                    if (retrieveActivity.phoneEnabled) {
                        retrieveActivity.showTipDialog(retrieveActivity.getString(R.string.ysai_phone_or_email_format_error), null);
                    } else {
                        retrieveActivity.showTipDialog(retrieveActivity.getString(R.string.ysai_email_format_error), null);
                    }
                    return;
                }
                ((RetrieveBinding) retrieveActivity.binding).btnGetCode.setEnabled(false);
                retrieveActivity.updateVcodeTextColor();
                retrieveActivity.viewModel.submitRequest(retPassword, retAccount, retType, retLocale, new MultiCallback2(1, this));
                return;

            case 11:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                WheelPickerDialog dialog = settingsActivity.speedDialog;
                // The picker is filled only when it is not already showing. populateServerNodes
                // runs first so nodeLabels and nodeValues are current, and the labels are replaced
                // only when non-null.
                if (!dialog.isAdded()) {
                    settingsActivity.populateServerNodes();
                    if (settingsActivity.nodeLabels != null) {
                        dialog.options = settingsActivity.nodeLabels;
                    }
                    dialog.listener = new SettingsCallback(settingsActivity, 5);
                    int idx = settingsActivity.nodeValues.indexOf(AppStateHolder.state.cachedServerType);
                    // Preselects the cached server type. With nodeValues [a, b, c] and b cached,
                    // the wheel opens at 1; a value not in the list gives -1 and falls back to 0.
                    dialog.defaultPosition = idx >= 0 ? idx : 0;
                    dialog.show(settingsActivity.getSupportFragmentManager(), settingsActivity.tag);
                    return;
                }
                return;

            case 12:
                BaseActivity baseActivity = (WebMsUsagePayActivity) obj;
                ((AiWebBinding) baseActivity.binding).webView.reload();
                return;

            case 13:
                // The adapter's target is expected to be an AiMultiplexHandler whose own target is
                // the AIChatActivity. When it is null, the click does nothing.
                AiMultiplexHandler aiHandler = (AiMultiplexHandler) ((MultiTypeChatAdapter) obj).target;
                if (aiHandler != null) {
                    ((AIChatActivity) aiHandler.target).viewModel.stopPlayback(null);
                    return;
                }
                return;

            default:
                MultiTypeWrapper multiWrapper = (MultiTypeWrapper) ((MultiTypeChatAdapter) obj).target;
                if (multiWrapper != null) {
                    VoiceAssistantViewModel vaViewModel = ((VoiceAssistantDialogFragment) multiWrapper.target).viewModel;
                    PlayStateListener session = vaViewModel.session;
                    // With a live session, the session is told playback ended, the shared TTS
                    // listener is detached and the session is dropped; without one, stopPlaying is
                    // used instead. The engine is stopped in both cases.
                    if (session != null) {
                        session.onPlayEnded("VoiceAssistantViewModel");
                        TtsManagerHolder.ttsManager.setListener(null);
                        vaViewModel.session = null;
                    } else {
                        vaViewModel.stopPlaying();
                    }
                    vaViewModel.engine.stop();
                }
                return;
        }
    }
}
