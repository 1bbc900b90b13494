package app.chat2;

import android.content.Context;
import android.content.Intent;

import com.selviro.ai.service.AIChatBgService;

import app.speech2.ModelController;
import app.speech2.ResultCallback;
import app.util3.AppUtils;

/**
 * The AI call as the call screen runs it: AIChatBgService runs the call model of the current mode,
 * so the call goes on in the background. Start and stop are the service's actions; release has the
 * service keep the call's turns in the chat history (ai_chat_cache) and closes it; mute, unmute and
 * saving go to the model the running service holds. The service's live data carry the call to
 * the screen, so there are no callbacks to register here.
 */
public final class AiChatServiceController implements ModelController {

    private static void send(String action) {
        Context context = AppUtils.appContext;
        context.startService(new Intent(context, AIChatBgService.class).setAction(action));
    }

    /** The running service's call model, or null while no service runs. */
    private static ModelController model() {
        AIChatBgService service = AIChatBgService.instance;
        return service == null ? null : service.chatModel;
    }

    @Override
    public void startCall() {
        send(AIChatBgService.ACTION_START_AI_CHAT);
    }

    @Override
    public void stopCall() {
        send(AIChatBgService.ACTION_STOP_AI_CHAT);
    }

    @Override
    public void pauseCall() {
        ModelController model = model();
        if (model != null) {
            model.pauseCall();
        }
    }

    @Override
    public void resumeCall() {
        ModelController model = model();
        if (model != null) {
            model.resumeCall();
        }
    }

    @Override
    public void saveHistory() {
        ModelController model = model();
        if (model != null) {
            model.saveHistory();
        }
    }

    /**
     * Keeps the call's turns in the chat history and releases the call's model at once, then closes
     * the running service; none is started for it.
     */
    @Override
    public void release() {
        AIChatBgService service = AIChatBgService.instance;
        if (service != null && service.chatModel != null) {
            service.releaseModel();
            send(AIChatBgService.ACTION_CLOSE_AI_CHAT_SERVICE);
        }
    }

    @Override
    public void setErrorCallback(ResultCallback resultCallback) {
    }

    @Override
    public void setStateCallback(ResultCallback resultCallback) {
    }

    @Override
    public void setResultCallback(ResultCallback resultCallback) {
    }

    @Override
    public void setStatusCallback(ResultCallback resultCallback) {
    }
}
