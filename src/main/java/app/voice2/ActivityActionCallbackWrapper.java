package app.voice2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.calralix.audio.R;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIChatActivity;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.EditPasswordActivity;
import com.selviro.ai.ui.EditPhoneActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RetrievePasswordActivity;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selviro.ai.data.RecordPartListItem;
import app.ai.adapter.ChatItemListener;
import app.ai.adapter.RecordPartListener;
import app.ai.tasks.AudioCallback;
import app.ai.tasks.FreeTalkEventHandler;
import app.ai.tasks.RecordingListener;
import app.assistant.MultiSourceAdapter;
import app.chat2.ChatPlayCallback;
import app.chat2.ImageChatViewModel;
import app.chat2.RecordServiceConnection;
import app.chat2.UpdateResultListener;
import app.config2.IvwManager;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.dispatch.CallTransMsgBinding;
import app.constant.VoiceActionType;
import app.speech2.AiChatCallModelImpl;
import app.speech2.FreeTalkModelImpl;
import app.speech2.ResultCallback;
import app.speech2.RtasrModelImpl2;
import app.speech2.RtasrRecordModel;
import app.task.DialogCallback;
import app.task.EditDialogListener;
import app.task.VoiceAssistantCallback;
import app.ui.listeners.UiActionTask;
import app.util3.AppUtils;
import app.util3.AudioFocusHelper;
import app.util3.FileLogger;
import app.util3.MainHandlerHolder;
import app.util3.ToastUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.binding.EditPasswordBinding;

/**
 * One wrapper for the callbacks that screens and models hand out with themselves as target. role
 * picks the branch, and target (also readable as activity) is what that branch casts to:
 * 2 IvwManager's wake-up timeout; 6 AiChatCallModelImpl's, 8 FreeTalkModelImpl's, 9
 * RtasrRecordModel's and 10 RtasrModelImpl2's recorded audio (target the RecordServiceConnection);
 * 7 the image chat's LLM results (target the LLM's CallTransMsgBinding); 16 AI chat and 22
 * conversation delete confirms; 17 the home screen's voice assistant; 18 the pay screen's auth
 * success tip (target its MultiSourceAdapter); 19 the discount dialog's AuthPayActivity; 20, 21, 25
 * and 26 list adapters' owning activities; 23 the password screen's code request (target its
 * UiActionTask); 24 the phone change result; 27 the record screen's part taps; 28 the imported
 * record's name; 29 the password reset result.
 */
public final class ActivityActionCallbackWrapper implements Runnable, AudioCallback, RecordingListener,
        LLMCallbacks, DialogCallback, VoiceAssistantCallback, UpdateResultListener, EditDialogListener,
        RecordPartListener, Callback, ChatItemListener {
    public final int role;
    public final Object target;
    public final Object activity;

    public ActivityActionCallbackWrapper(int role, Object target) {
        this.role = role;
        this.target = target;
        this.activity = target;
    }

    /** Role 2: the wake-up session timed out, so listening stops. */
    @Override
    public void run() {
        ((IvwManager) target).stop();
    }

    /** Role 6: the AI call's microphone muted or unmuted is told to the call's status listener. */
    @Override
    public void onRecordStateChanged(boolean state, boolean flag) {
        if (role == 6) {
            ResultCallback listener = ((AiChatCallModelImpl) ((RecordServiceConnection) target).target).errorListener;
            if (listener != null) {
                listener.onResult(flag);
            }
        }
    }

    /** Role 8: the microphone's start and end are told to the free talk model's state listener. */
    @Override
    public void onSpeakingChanged(boolean speaking) {
        if (role == 8) {
            FreeTalkEventHandler listener = ((FreeTalkModelImpl) ((RecordServiceConnection) target).target).finalListener;
            if (listener != null) {
                listener.handle(speaking);
            }
        }
    }

    @Override
    public void onLevel(double level) {
    }

    /** Roles 6, 8, 9 and 10: each chunk goes to the recogniser of the connection's model while it runs. */
    @Override
    public void onAudioData(byte[] data, int size) {
        Object model = ((RecordServiceConnection) target).target;
        byte[] chunk = new byte[size];
        System.arraycopy(data, 0, chunk, 0, size);
        switch (role) {
            case 6: {
                AiChatCallModelImpl callModel = (AiChatCallModelImpl) model;
                PushAudioInputStream stream = callModel.pushStream;
                if (callModel.active && stream != null) {
                    stream.write(chunk);
                }
                return;
            }
            case 8: {
                FreeTalkModelImpl freeTalk = (FreeTalkModelImpl) model;
                if (freeTalk.running && freeTalk.asr != null) {
                    freeTalk.asr.write(chunk);
                }
                return;
            }
            case 9: {
                RtasrRecordModel record = (RtasrRecordModel) model;
                if (record.running && record.ast != null) {
                    record.ast.write(chunk);
                    if (record.pcmStream != null) {
                        try {
                            record.pcmStream.write(chunk);
                        } catch (IOException e) {
                            FileLogger.logError("RtasrRecordModel", "writePcmData error " + e);
                        }
                    }
                }
                return;
            }
            default: {
                PushAudioInputStream stream = ((RtasrModelImpl2) model).audioStream;
                if (stream != null) {
                    stream.write(chunk);
                }
            }
        }
    }

    /**
     * Role 7: each part of the answer is appended to the reply kept under its tag as a success
     * (its play button shows); the last part (status 2) ends the session, so the next question or
     * picture is taken, and hands the answer's tag to statusLiveData, which reads it aloud.
     */
    @Override
    public void onLLMResult(LLMResult result, Object usrTag) {
        ImageChatViewModel viewModel = (ImageChatViewModel) ((CallTransMsgBinding) target).owner;
        if (viewModel != null) {
            viewModel.appendReply(AIChatImageUnderstandingListItem.STATUS_SUCCESS, String.valueOf(usrTag), result.getContent());
            if (result.getStatus() == 2) {
                viewModel.sessionRunning = false;
                if (viewModel.statusLiveData != null) {
                    viewModel.statusLiveData.postValue(String.valueOf(usrTag));
                }
            }
        }
    }

    @Override
    public void onLLMEvent(LLMEvent event, Object usrTag) {
    }

    @Override
    public void onLLMError(LLMError error, Object usrTag) {
        ImageChatViewModel viewModel = (ImageChatViewModel) ((CallTransMsgBinding) target).owner;
        if (viewModel != null) {
            viewModel.sessionRunning = false;
            viewModel.appendReply(2, String.valueOf(usrTag), "Error:" + error.getErrCode());
        }
    }

    /** Roles 16 and 22 clear the chat; role 18 closes the pay screen after its success tip. */
    @Override
    public void onConfirm() {
        switch (role) {
            case 16: {
                ((AIChatActivity) target).viewModel.chatStore.clearChat();
                return;
            }
            case 18:
                ((AuthPayActivity) ((MultiSourceAdapter) target).target).finish();
                return;
            default: {
                ConvTranslationActivity conv = (ConvTranslationActivity) target;
                conv.viewModel.clearChatList();
                ToastUtil.show(conv, conv.getString(R.string.ysai_delete_success));
            }
        }
    }

    /** Role 18's tip closes the pay screen either way; the other dialogs' cancel keeps everything. */
    @Override
    public void onCancel() {
        if (role == 18) {
            onConfirm();
        }
    }

    /** Role 17: the assistant closed: the home's voice entry, hidden while it was open, shows again and the music focus it took is given back. */
    @Override
    public void onDismiss() {
        ((ui.binding.ActivityAiHomeBinding) ((AIHomeActivity) target).binding).voiceEntry.setVisibility(View.VISIBLE);
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
    }

    /** Role 17: a recognised command opens its screen, sends a media key, pauses the music, turns the volume up or down or opens the dialer. */
    @Override
    public void onTaskReady(VoiceAssistantTask task) {
        AIHomeActivity home = (AIHomeActivity) target;
        AudioFocusHelper.abandonFocus(AppUtils.appContext);
        if (task.getVoiceAssistantTaskType() == VoiceActionType.JUMP_ACTIVITY) {
            AppUtils.startActivity(home, task.getTargetActivityClass());
        } else if (task.getVoiceAssistantTaskType() == VoiceActionType.COMMON) {
            switch (task.getTaskCode()) {
                case 1:
                    AppUtils.startActivity(home, AIChatActivity.class);
                    return;
                case 3:
                    AppUtils.startActivity(home, AIDrawActivity.class);
                    return;
                case 21:
                    sendMediaKey(home, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    return;
                case 22:
                    sendMediaKey(home, KeyEvent.KEYCODE_MEDIA_NEXT);
                    return;
                case 23:
                    sendMediaKey(home, KeyEvent.KEYCODE_MEDIA_PLAY);
                    return;
                case 24:
                    AudioFocusHelper.pauseMediaPlayback(home);
                    return;
                case 25:
                    home.guideHelper.adjustVolume(1);
                    return;
                case 26:
                    home.guideHelper.adjustVolume(-1);
                    return;
                case 27:
                    // The dialer opens with the first run of digits said, as on mode three's home.
                    Matcher digits = Pattern.compile("\\d+").matcher(AppUtils.isBlank(task.getContent()) ? "" : task.getContent());
                    try {
                        home.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (digits.find() ? digits.group() : ""))));
                    } catch (ActivityNotFoundException e) {
                        FileLogger.logError(home.tag, "No dial activity found: " + e.getMessage());
                    }
                    return;
                default:
            }
        }
    }

    private static void sendMediaKey(Context context, int keyCode) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        manager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        manager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Role 24: code 0 changed the phone number; the tip's button closes the screen. */
    @Override
    public void onSuccess(Object data) {
        EditPhoneActivity phone = (EditPhoneActivity) target;
        CommonResponse response = (CommonResponse) data;
        if (response.getErrorCode() == 0) {
            phone.showTipDialog(phone.getString(R.string.ysai_modification_successful),
                    new app.callback.CallbackDispatcher(27, this));
        } else {
            phone.showTipDialog(ResponseCode.getCodeString(phone, response.getErrorCode()), null);
        }
    }

    @Override
    public void onFailure() {
        EditPhoneActivity phone = (EditPhoneActivity) target;
        phone.showTipDialog(phone.getString(R.string.ysai_modification_failed), null);
    }

    /** Role 28: the imported record is saved under the name entered, then the list reloaded. */
    @Override
    public void onTextConfirmed(String text) {
        app.chat2.RecordSaveViewModel viewModel = ((RecordListActivity) target).viewModel;
        viewModel.saveRecord(text, id -> app.config2.FeatureRepository.executor.execute(new app.ai.dispatch.TaskDispatcher(
                app.config2.RepositoryHolder.repository, 12, new app.chat2.AudioRecordListResultHandler(viewModel, 0))));
    }

    @Override
    public void onItemClicked(RecordPartListItem item) {
    }

    /**
     * Role 25: free talk's row read aloud from its play button is marked playing while it is read
     * (ChatPlayCallback); a read under way is stopped first, as the conversation's rows do.
     */
    @Override
    public void onItemClick(ChatListItem item) {
        TtsManager tts = TtsManagerHolder.ttsManager;
        boolean playing = tts.isPlaying;
        if (playing) tts.stopTts(null);
        MainHandlerHolder.handler.postDelayed(() -> {
            tts.addListener(new ChatPlayCallback(this, item, 3));
            tts.queueTts(item.getId(), item.getTrans(), item.getTransLang());
        }, playing ? 100L : 0L);
    }

    /** Role 25: the row's stop control stops the reading. */
    @Override
    public void onItemLongClick(ChatListItem item) {
        TtsManagerHolder.ttsManager.stopTts(null);
    }

    /** Role 27: the record screen's row is marked or unmarked, shown and saved with the recording. */
    @Override
    public void onMarkClicked(RecordPartListItem item) {
        app.chat2.RecordViewModel model = ((com.selviro.ai.ui.RecordActivity) target).viewModel;
        item.setMarked(!item.isMarked());
        model.getStateData().postValue(new java.util.ArrayList<>(model.finalSegments.values()));
        model.saveRecord();
    }

    /**
     * Role 23: the verification code request of the password screen (the button counts down on
     * success and comes back on failure); role 29: the password reset, whose success tip closes the screen.
     */
    @Override
    public void onResponse(Call call, Response response) {
        CommonResponse body = (CommonResponse) response.body();
        if (role == 23) {
            EditPasswordActivity password = (EditPasswordActivity) ((UiActionTask) target).target;
            if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
                password.clickListener.start();
                password.showTipDialog(password.getString(R.string.ysai_get_vcode_success), null);
            } else {
                ((EditPasswordBinding) password.binding).btnGetCode.setEnabled(true);
                password.showTipDialog(body == null ? password.getString(R.string.ysai_get_vcode_failed)
                        : ResponseCode.getCodeString(password, body.getErrorCode()), null);
            }
            return;
        }
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) target;
        if (response.isSuccessful() && body != null && body.getErrorCode() == 0) {
            retrieve.showTipDialog(retrieve.getString(R.string.ysai_modification_successful),
                    new app.ui.listeners.CallbackDispatcher(3, this));
        } else {
            retrieve.showTipDialog(body == null ? retrieve.getString(R.string.ysai_modification_failed)
                    : ResponseCode.getCodeString(retrieve, body.getErrorCode()), null);
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        if (role == 23) {
            EditPasswordActivity password = (EditPasswordActivity) ((UiActionTask) target).target;
            ((EditPasswordBinding) password.binding).btnGetCode.setEnabled(true);
            password.showTipDialog(password.getString(R.string.ysai_get_vcode_failed), null);
            return;
        }
        RetrievePasswordActivity retrieve = (RetrievePasswordActivity) target;
        retrieve.showTipDialog(retrieve.getString(R.string.ysai_modification_failed), null);
    }
}
