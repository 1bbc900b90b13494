/*
 * Runnable that performs one step of a VoiceAssistantModelImpl speech session, chosen by a type
 * code. Type 0 sends the held user text, 1 stops ASR, 2 pushes the chat list to its listener, 3
 * opens the websocket, and any other value starts a session. Start resets per-session fields, sets
 * running and hands a type 3 task to the model's executor, so connecting runs on that executor.
 * Connect builds the authenticated ws URL, opens the socket, starts recording when the service is
 * bound and reports RUNNING. On failure it clears running and reports an ErrorMsg.
 */
package app.speech2;

import app.model.ModuleHolder;

import android.text.TextUtils;

import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.service.AiCallRecordService;

import app.config2.SharedClientHolder;
import app.core2.NetworkUtil;
import app.util3.FileLogger;
import app.state.AiSessionState;

public final class AsrTask2 implements Runnable {
    public final VoiceAssistantModelImpl model;
    public final int type;

    public AsrTask2(VoiceAssistantModelImpl voiceAssistantModelImpl, int i) {
        this.type = i;
        this.model = voiceAssistantModelImpl;
    }

    /**
     * isReadyToSend is cleared first, so the held text is consumed at most once, even when the
     * model has since stopped or been muted. apiKey is likewise nulled before the empty check.
     */
    private void sendPendingContent() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        if (voiceAssistantModelImpl.isReadyToSend) {
            voiceAssistantModelImpl.isReadyToSend = false;
            if (voiceAssistantModelImpl.running) {
                AiCallRecordService aiCallRecordService = voiceAssistantModelImpl.recordService;
                if (aiCallRecordService == null || !aiCallRecordService.muted) {
                    String str = voiceAssistantModelImpl.apiKey;
                    voiceAssistantModelImpl.apiKey = null;
                    if (!TextUtils.isEmpty(str)) {
                        // A matched voice task is posted only when closeListener exists.
                        // Otherwise, including a match with no listener, the text goes to
                        // requestLlm as a chat request.
                        VoiceAssistantTask task = SharedClientHolder.client.matchTask(str);
                        if (task != null && voiceAssistantModelImpl.closeListener != null) {
                            task.setContent(str);
                            androidx.lifecycle.MutableLiveData taskLiveData = voiceAssistantModelImpl.closeListener.chatViewModel.progressData;
                            if (taskLiveData != null) {
                                taskLiveData.postValue(task);
                            }
                        } else {
                            voiceAssistantModelImpl.requestLlm(str);
                        }
                    }
                }
            }
        }
    }

    private void stopAsr() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        // An empty frame with arguments 0 and 2 goes out first. Then running and connected are
        // cleared and the socket is closed with the normal closure code 1000.
        voiceAssistantModelImpl.sendAudio(0, 2, new byte[0]);
        voiceAssistantModelImpl.running = false;
        if (voiceAssistantModelImpl.socket != null) {
            voiceAssistantModelImpl.socket.close(1000, "done");
            // Nulling socket keeps a later stop from closing the same socket again.
            voiceAssistantModelImpl.socket = null;
        }
        voiceAssistantModelImpl.connected = false;
    }

    private void notifyData() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        if (voiceAssistantModelImpl.chatListener != null) {
            voiceAssistantModelImpl.chatListener.dispatchResult(voiceAssistantModelImpl.chatItems);
        }
    }

    private void connectAsr() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        try {
            String str = "ws://" + NetworkUtil.getServerHost() + "/v2/ist";
            ModuleHolder builder = new ModuleHolder(5);
            // The base ws URL is combined with the API key and secret by buildAuthUrl before the
            // request is built.
            builder.setUrl(VoiceAssistantModelImpl.buildAuthUrl(str, Key.getIflyApiKey(true), Key.getIflyApiSecret(true)));
            voiceAssistantModelImpl.socket = voiceAssistantModelImpl.resultAccumulator.newWebSocket(builder.buildRequest(), new ModelSocketListener(5, voiceAssistantModelImpl));
            // Recording starts only when the service is both bound and present. Otherwise RUNNING
            // is still reported, but no local audio is captured.
            if (voiceAssistantModelImpl.serviceBound) {
                AiCallRecordService aiCallRecordService = voiceAssistantModelImpl.recordService;
                if (aiCallRecordService != null) {
                    aiCallRecordService.startRecording();
                }
            }
            StateInfo stateInfo = new StateInfo(AiSessionState.RUNNING);
            if (voiceAssistantModelImpl.stateListener != null) {
                voiceAssistantModelImpl.stateListener.dispatchResult(stateInfo);
            }
        } catch (Exception e) {
            voiceAssistantModelImpl.running = false;
            ErrorMsg errorMsg = new ErrorMsg("VoiceAssistantModelImplIfApi", 1, "ASR: " + e.getMessage());
            if (voiceAssistantModelImpl.errorListener != null) {
                voiceAssistantModelImpl.errorListener.dispatchResult(errorMsg);
            }
        }
    }

    private void startAsr() {
        VoiceAssistantModelImpl voiceAssistantModelImpl = this.model;
        // running acts as a guard: calling start while a session is live does nothing.
        if (!voiceAssistantModelImpl.running) {
            voiceAssistantModelImpl.running = true;
            // Per-session fields are reset before connecting, so a pending audio buffer, send time
            // or first-frame flag from the previous session is not reused.
            voiceAssistantModelImpl.firstFrameSent = false;
            voiceAssistantModelImpl.connected = false;
            voiceAssistantModelImpl.pendingAudio = null;
            voiceAssistantModelImpl.lastSendTime = 0;
            FileLogger.logInfo("VoiceAssistantModelImplIfApi", "startASR 开始连接 WS, 若之前有 WS 则已关闭");
            voiceAssistantModelImpl.executor.execute(new AsrTask2(voiceAssistantModelImpl, 3));
        }
    }

    private void runSendPending() {
        sendPendingContent();
    }

    private void runConnect() {
        connectAsr();
    }

    private void runStart() {
        startAsr();
    }

    private void runStop() {
        stopAsr();
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                runSendPending();
                return;
            case 1:
                runStop();
                return;
            case 2:
                notifyData();
                return;
            case 3:
                runConnect();
                return;
            default:
                runStart();
                return;
        }
    }
}
