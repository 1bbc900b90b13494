/*
 * Forwards chat-session results from the speech layer to the AI chat background service. The kind
 * picks the payload type: 0 a start-failure ErrorMsg, 1 a StateInfo, 2 the chat list, anything
 * else a listening flag. Each branch does nothing once the service is destroyed.
 */
package app.ai.tasks;

import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.service.AIChatBgService;

import app.speech2.ResultCallback;

import app.state.AiSessionState;

import java.util.ArrayList;
import java.util.List;

public final class ServiceResultCallback implements ResultCallback {
    public final int kind;
    public final AIChatBgService service;

    public ServiceResultCallback(AIChatBgService service, int i) {
        this.kind = i;
        this.service = service;
    }

    @Override // app.speech2.ResultCallback
    public final void onResult(Object obj) {
        int i = this.kind;
        AIChatBgService chatService = this.service;
        switch (i) {
            case 0:
                ErrorMsg errorMsg = (ErrorMsg) obj;
                AiSessionState aiSessionState = AiSessionState.START_FAILED;
                if (!chatService.destroyed) {
                    if (errorMsg != null) {
                        AIChatBgService.errorLiveData.postValue(errorMsg);
                    }
                    // A failure always moves the session to START_FAILED. A null error gives a
                    // state with no code or message, while a non-null one is also posted to
                    // errorLiveData.
                    chatService.updateState(errorMsg == null ? new StateInfo(aiSessionState) : new StateInfo(aiSessionState, errorMsg.getCode(), errorMsg.getMessage()));
                    return;
                }
                return;
            case 1:
                StateInfo stateInfo = (StateInfo) obj;
                if (chatService.destroyed || stateInfo == null) {
                    return;
                }
                chatService.updateState(stateInfo);
                return;
            case 2:
                List list = (List) obj;
                if (chatService.destroyed || list == null) {
                    return;
                }
                // A copy is posted, so observers receive a separate list from the one passed in.
                AIChatBgService.chatListLiveData.postValue(new ArrayList(list));
                return;
            default:
                Boolean bool = (Boolean) obj;
                if (chatService.destroyed) {
                    return;
                }
                AIChatBgService.listeningLiveData.postValue(bool);
                return;
        }
    }
}
