package app.task3;

import androidx.lifecycle.MutableLiveData;
import app.config2.TtsManagerHolder;
import app.speech2.AiChatCallModel;
import app.speech2.AiChatCallModelImpl;
import app.speech2.AiChatSession;
import app.speech2.ResultCallback;
import app.speech2.ResultCallback2;
import app.task.OnItemCallback;
import app.voice.LanguageItem;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.LLMData;
import com.selviro.ai.ui.CardRecordActivity;
import app.media.LanguageConstant;
import java.util.ArrayList;
import java.util.UUID;

/**
 * A callback whose kind says what its target is and what a result does to it.
 * Kinds 10 (AiChatSession), 11 (AiChatCallModelImpl) and 12 (AiChatCallModel) take the LLM's
 * reply: the final text (state 2)
 * joins the chat history as an assistant item, the history goes to the result listener, and the
 * AI call speaks it. Kind 16 posts a level to its MutableLiveData. Kind 23 (CardRecordActivity)
 * takes the chosen recording language. Kinds 17 (AI chat notifications) and 25 (saving a browsed
 * image) take a permission answer. Kinds 4, 5, 19, 20, 21 and 26 only carry their target to
 * the code that reads it (authorization results, wake-up events, adapter payloads, a saved record).
 */
public final class ActivityResultCallback implements ResultCallback2, OnItemCallback {
    public final int kind;
    public final Object target;

    public ActivityResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object payload) {
        switch (this.kind) {
            case 10: {
                AiChatSession session = (AiChatSession) this.target;
                String reply = finalText(payload);
                if (reply != null) {
                    addReply(session.chatHistory, session.resultCallback, reply);
                    TtsManagerHolder.ttsManager.playTtsImmediately("AIChatCallModelImpl", reply, LanguageConstant.getEnglishLanguageTag());
                }
                return;
            }
            case 11: {
                AiChatCallModelImpl model = (AiChatCallModelImpl) this.target;
                String reply = finalText(payload);
                if (reply != null) {
                    addReply(model.pendingItems, model.textListener, reply);
                    TtsManagerHolder.ttsManager.playTtsImmediately("AIChatCallModelImplMs", reply, LanguageConstant.getEnglishLanguageTag());
                }
                return;
            }
            case 12: {
                AiChatCallModel model = (AiChatCallModel) this.target;
                String reply = finalText(payload);
                if (reply != null) {
                    model.llmCalling = false;
                    addReply(model.history, model.setStartCallback, reply);
                    TtsManagerHolder.ttsManager.playTtsImmediately("AIChatCallModelImpl", reply, model.language);
                }
                return;
            }
            case 18: {
                // The storage permission asked before drawing has been answered: its hint closes.
                app.task.PermissionsDialog dialog = ((app.ui.listeners.DrawClickTask) ((app.voice2.VoiceCallbackHandler) this.target).target).activity.stateHolder;
                if (dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 17: {
                // The AI chat's notification permission has been answered (Boolean.TRUE when granted):
                // its hint closes and the call screen opens either way, as declining the warning does.
                com.selviro.ai.ui.AIChatActivity activity = ((app.ui.listeners.AIChatActionTask) ((app.ui.listeners.ActivityActions) ((app.callback.CallbackDispatcher) this.target).target).target).activity;
                if (activity.stateHolder.isAdded()) {
                    activity.stateHolder.dismissAllowingStateLoss();
                }
                activity.startActivity(new android.content.Intent(activity, com.selviro.ai.ui.AIChatCallActivity.class));
                return;
            }
            case 25: {
                // The browsed image's storage permission has been answered: its hint closes and a
                // grant saves the image, as the save button does when already granted.
                com.selviro.ai.ui.ImageBrowseActivity activity = (com.selviro.ai.ui.ImageBrowseActivity) ((app.callback.CallbackDispatcher) this.target).target;
                if (activity.saveHelper.isAdded()) {
                    activity.saveHelper.dismissAllowingStateLoss();
                }
                String path = activity.imageUri.getPath();
                if (Boolean.TRUE.equals(payload) && !app.util3.AppUtils.isBlank(path)) {
                    app.util3.AppUtils.saveImageToGallery(activity, new java.io.File(path));
                    app.util3.ToastUtil.show(activity, activity.getString(com.calralix.audio.R.string.ysai_image_save_success_tip));
                }
                return;
            }
            default:
                return;
        }
    }

    /** A level (volume or progress) for kind 16's live data; other kinds drop it. */
    public final void onResult(double level) {
        if (this.kind == 16) {
            ((MutableLiveData) this.target).postValue(level);
        }
    }

    @Override
    public final void onItemCallback(LanguageItem languageItem) {
        if (this.kind == 23) {
            CardRecordActivity activity = (CardRecordActivity) this.target;
            activity.language = languageItem.code;
            r_2.o().A("cr_lang", languageItem.code);
            activity.mBinding.tvLanguage.setText(LanguageConstant.getLanguageName(activity, languageItem.code));
        }
    }

    /** The text of a final (state 2) LLM reply that is not empty, else null. */
    private static String finalText(Object payload) {
        if (!(payload instanceof LLMData)) {
            return null;
        }
        LLMData data = (LLMData) payload;
        String text = data.getText();
        return data.getState() == 2 && text != null && !text.isEmpty() ? text : null;
    }

    private static void addReply(ArrayList history, ResultCallback listener, String reply) {
        history.add(new AIChatListItem(UUID.randomUUID().toString(), 1, reply));
        if (listener != null) {
            listener.onResult(history);
        }
    }
}
