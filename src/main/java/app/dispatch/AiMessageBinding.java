package app.dispatch;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;
import com.selviro.ai.data.response.ChinaMobileCommonResponse;

import java.util.function.BiConsumer;
import java.util.function.Function;

import http.Call;
import http.HttpCallback;
import http.HttpResponse;

/**
 * A one-text row of the AI lists, or a callback whose kind tells its job. Rows: inflate gives the
 * translation list's message row (root a ConstraintLayout, messageText), inflateOption the language
 * and template choice rows (root and textView one TextView). Callbacks keep their target and
 * argument; pending holds the waiting tasks of a kind that tracks them. As a request's callback it
 * hands the answer to a target that is itself an HttpCallback; kind 18 fills and caches a China
 * Mobile device info (target the cacher) and gives it, or the failure, to the consumer (argument).
 * As an image compression's listener (kind 26) it hands the compressed path to a picker listener.
 * As the notification permission prompt's callback (kind 18, target AiAuthHelper) it hands the
 * answer and the waiting request (argument) to its target.
 */
public final class AiMessageBinding implements HttpCallback, compress.CompressListener, app.task.DialogCallback {
    public final int kind;
    public Object root;
    public Object messageText;
    public Object textView;
    public Object target;
    public Object argument;
    public Object pending;

    private AiMessageBinding(int kind) {
        this.kind = kind;
    }

    public AiMessageBinding(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public AiMessageBinding(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /** Kind 3 (argument the song being prepared): the song's cover has loaded. */
    public void onCoverLoaded(android.graphics.Bitmap cover) {
        ((com.lzx.starrysky.SongInfo) argument).setCoverBitmap(cover);
    }

    /** The translation list's message row (ai_item_message). */
    public static AiMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.ai_item_message, parent, false);
        TextView message = root.findViewById(R.id.tv_msg);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_msg)));
        }
        AiMessageBinding binding = new AiMessageBinding(0);
        binding.root = root;
        binding.messageText = message;
        return binding;
    }

    /** A choice row whose root is its one TextView (ai_item_option). */
    public static AiMessageBinding inflateOption(LayoutInflater inflater, ViewGroup parent) {
        TextView root = (TextView) inflater.inflate(R.layout.ai_item_option, parent, false);
        AiMessageBinding binding = new AiMessageBinding(1);
        binding.root = root;
        binding.textView = root;
        return binding;
    }

    @Override
    public void onResponse(Call call, HttpResponse response) {
        if (kind == 18) {
            ChinaMobileCommonResponse body = (ChinaMobileCommonResponse) response.body;
            BiConsumer consumer = (BiConsumer) argument;
            if (body == null || body.getCode() != 0) {
                String reason = body == null ? "HTTP " + response.raw.code() : body.getMsg();
                consumer.accept(null, new IllegalStateException("Device info request failed: " + reason));
            } else {
                consumer.accept(((Function) target).apply(body.getData()), null);
            }
        } else if (kind == 7 && target instanceof app.chat2.UpdateResultListener) {
            // Kind 7: an account edit's answer goes to the edit's result listener, the body when
            // the request got through.
            if (response.raw.isSuccessful()) {
                ((app.chat2.UpdateResultListener) target).onSuccess(response.body);
            } else {
                ((app.chat2.UpdateResultListener) target).onFailure();
            }
        } else if (kind == 7 && target instanceof app.ui.listeners.MultiCallback2) {
            // The phone change (argument the new number): the signed-in user's name is the new number
            // once the server took it, kept as the nickname edit keeps it; its screen reads the answer.
            Object body = response.raw.isSuccessful() ? response.body : null;
            if (body != null && ((com.calralix.audio.data.response.CommonResponse) body).getErrorCode() == 0) {
                com.calralix.audio.data.response.UserInfo user = app.bluetooth.device.LoginHolder.requestManager.p();
                user.setUserName((String) argument);
                app.bluetooth.device.LoginHolder.requestManager.N(user);
            }
            ((app.ui.listeners.MultiCallback2) target).onSuccess(body);
        } else if (kind == 7 && target instanceof app.viewmodel.UserInfoListener) {
            // The profile's nickname edit (argument the new name): the signed-in user keeps it once
            // the server took it, and the screen is told success as a Boolean.
            com.calralix.audio.data.response.CommonResponse body = response.raw.isSuccessful()
                    ? (com.calralix.audio.data.response.CommonResponse) response.body : null;
            if (body != null && body.getErrorCode() == 0) {
                com.calralix.audio.data.response.UserInfo user = app.bluetooth.device.LoginHolder.requestManager.p();
                // The avatar's new address (MultiCallback3's upload, with its CallbackDispatcher) is the icon, not the name.
                if (target instanceof app.ui.listeners.CallbackDispatcher) user.setIconUrl((String) argument);
                else user.setNickName((String) argument);
                app.bluetooth.device.LoginHolder.requestManager.N(user);
                ((app.viewmodel.UserInfoListener) target).onSuccess(Boolean.TRUE);
            } else {
                ((app.viewmodel.UserInfoListener) target).onFailure();
            }
        } else if (kind == 10) {
            // The AI side's e-mail change (argument the new address): its screen reads the answer,
            // and the signed-in user keeps the address once the server took it.
            com.selviro.ai.data.response.CommonResponse body = response.raw.isSuccessful()
                    ? (com.selviro.ai.data.response.CommonResponse) response.body : null;
            if (body == null) {
                ((app.chat2.UpdateResultListener) target).onFailure();
            } else {
                ((app.chat2.UpdateResultListener) target).onSuccess(body);
                if (body.getErrorCode() == 0) {
                    app.config2.ResultKey.second.q().setEmail((String) argument);
                }
            }
        } else if (kind == 9) {
            com.selviro.ai.data.response.IflySummaryResponse body = response.raw.isSuccessful()
                    ? (com.selviro.ai.data.response.IflySummaryResponse) response.body : null;
            String message = body == null ? "textSummary response error" : body.getCode() == 20003
                    ? app.util3.AppUtils.appContext.getString(R.string.ysai_record_too_short) : body.getMessage();
            summaryTask(body == null ? null : body.getData(), message);
        } else if (target instanceof HttpCallback) {
            ((HttpCallback) target).onResponse(call, response);
        }
    }

    /**
     * Kind 9: the text-summary task of a record's summary (target RecordDetailViewModel, or the
     * card's RecordViewModel2 with the template's listener) or of the card's mind map (argument its
     * CardRecordSummaryCallback). Its id is kept under the record and polled; without one the task
     * ends FAILED and its message is shown.
     */
    private void summaryTask(String taskId, String message) {
        com.bumptech.glide.manager.r_2 store = com.bumptech.glide.manager.r_2.o();
        if (target instanceof app.chat2.RecordDetailViewModel) {
            app.chat2.RecordDetailViewModel model = (app.chat2.RecordDetailViewModel) target;
            if (taskId == null) {
                model.getSummaryState().postValue(app.chat2.TaskState2.FAILED);
                ((app.ui.listeners.StartRecognitionTask) argument).onError(message);
                return;
            }
            model.summaryTaskId = taskId;
            store.A("summary_task_id_" + model.recordId, taskId);
            model.startSummaryPolling();
            return;
        }
        app.chat2.RecordViewModel2 card = (app.chat2.RecordViewModel2) target;
        if (argument instanceof app.ui.listeners.CardRecordSummaryCallback) {
            if (taskId == null) {
                card.getMindMapStatus().postValue(app.chat2.TaskStatus.FAILED);
                ((app.ui.listeners.CardRecordSummaryCallback) argument).showError(message);
                return;
            }
            card.mindMapTaskId = taskId;
            store.A("mind_map_task_id_" + card.recordId, taskId);
            card.startMindMapPolling();
            return;
        }
        if (taskId == null) {
            card.getSummaryStatus().postValue(app.chat2.TaskStatus.FAILED);
            ((app.ui.listeners.CardRecordPlayerListener) argument).showText(message);
            return;
        }
        card.summaryTaskId = taskId;
        store.A("summary_task_id_" + card.recordId, taskId);
        card.startSummaryPolling();
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (kind == 18) {
            ((BiConsumer) argument).accept(null, throwable);
        } else if (kind == 7 && target instanceof app.chat2.UpdateResultListener) {
            ((app.chat2.UpdateResultListener) target).onFailure();
        } else if (kind == 7 && target instanceof app.ui.listeners.MultiCallback2) {
            ((app.ui.listeners.MultiCallback2) target).onSuccess(null);
        } else if (kind == 7 && target instanceof app.viewmodel.UserInfoListener) {
            ((app.viewmodel.UserInfoListener) target).onFailure();
        } else if (kind == 10) {
            ((app.chat2.UpdateResultListener) target).onFailure();
        } else if (kind == 9) {
            summaryTask(null, "textSummary onFailure " + throwable.getMessage());
        } else if (target instanceof HttpCallback) {
            ((HttpCallback) target).onFailure(call, throwable);
        }
    }

    /**
     * Kind 26 (the user info avatar's compression): the compressed file's path, or null when it
     * failed, goes to the picker's result listener held in argument.
     */
    @Override
    public void onSuccess(java.io.File file, String source) {
        ((com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) argument).onCallback(source, file.getAbsolutePath());
    }

    @Override
    public void onError(String source, Throwable error) {
        ((com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener) argument).onCallback(source, null);
    }

    @Override
    public void onConfirm() {
        ((app.assistant.PromptAnswerListener) target).onPromptAnswer(kind, argument, true);
    }

    @Override
    public void onCancel() {
        ((app.assistant.PromptAnswerListener) target).onPromptAnswer(kind, argument, false);
    }
}
