/*
 * Runs one of three steps of a speech-recognition call on the owning AiChatSession's executor and
 * fields, chosen by mode. Mode 0 ends a call: it sends a last empty audio frame, clears the
 * connected flag, closes the socket and marks audio inactive. Mode 1 opens the signed WebSocket,
 * starts recording if the record service is bound and reports RUNNING, or reports a start error.
 * Any other mode resets the per-call fields and queues mode 1, so the connect it queues starts
 * from cleared state.
 */
package app.speech2;

import okhttp3.Request;

import app.state.AiSessionState;
import app.core2.NetworkUtil;
import app.model.ModuleHolder;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;

public final class AiCallAsrTask implements Runnable {

    public final int mode;
    public final AiChatSession owner;

    public AiCallAsrTask(AiChatSession owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AiChatSession session = owner;
                session.sendAudio(0, 2, new byte[0]);
                session.connected = false;
                if (session.socketSender != null) {
                    // 1000 is the WebSocket normal-closure code, and the field is nulled so later
                    // runs see no open socket.
                    session.socketSender.close(1000, "finished");
                    session.socketSender = null;
                }
                session.audioActive = false;
                break;
            }
            case 1: {
                AiChatSession session = owner;
                try {
                    String iflyApiKey = Key.getIflyApiKey(true);
                    String iflyApiSecret = Key.getIflyApiSecret(true);

                    String authUrl = AiChatSession.buildAuthUrl("ws://" + NetworkUtil.getHost() + "/v2/ist", iflyApiKey, iflyApiSecret);
                    ModuleHolder holder = new ModuleHolder(5);
                    holder.setUrl(authUrl);
                    Request request = holder.buildRequest();
                    // ModelSocketListener in mode 0 gets this socket's events for the same
                    // session.
                    session.socketSender = session.client.newWebSocket(request, new ModelSocketListener(0, session));
                    if (session.serviceBound && session.recordService != null) {
                        session.recordService.startRecording();
                    }
                    StateInfo stateInfo = new StateInfo(AiSessionState.RUNNING);
                    if (session.stateCallback != null) {
                        session.stateCallback.onResult(stateInfo);
                    }
                } catch (Exception e2) {
                    // connected is cleared on any failure so that a later default-mode run passes
                    // its check and can try again.
                    session.connected = false;
                    ErrorMsg errorMsg = new ErrorMsg("AIChatCallModelImplIfApi", 1, "Failed to start ASR: " + e2.getMessage());
                    if (session.errorCallback != null) {
                        session.errorCallback.onResult(errorMsg);
                    }
                }
                break;
            }
            default: {
                if (!owner.connected) {
                    // Set before the connect is queued, so another run arriving meanwhile skips
                    // this branch instead of queuing a second connect.
                    owner.connected = true;
                    owner.firstFrameSent = false;
                    owner.audioActive = false;
                    owner.pendingAudio = null;
                    owner.lastSendTime = 0L;
                    owner.executor.execute(new AiCallAsrTask(owner, 1));
                }
                break;
            }
        }
    }
}
