/*
 * Handles real-time speech recognition results during an AI voice call and turns each accepted
 * utterance into a new LLM request. A result is accepted only when its status is 2, the model is
 * in an AI call, the text is non-blank, and the record service is not muted while connected. The
 * request holds a fixed system message, up to three recent history items and the new text. It is
 * handed to the model's LLM caller before the utterance is appended to the shared history. Status
 * 3 and errors clear the model's aiCalling and llmCalling flags.
 */
package app.speech2;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.service.AiCallRecordService;

import app.config2.TtsManagerHolder;
import app.util3.AppUtils;
import app.util3.FileLogger;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Callback implementation for RTASR speech recognition service.
 * Sends recognized speech during an AI call to the LLM and records it in the chat history.
 */
public final class AiChatRtasrCallbacks implements RTASRCallbacks {

    /**
     * Shared call state whose flags, history list, LLM caller and record service are read and
     * changed from this recognition callback.
     */
    public final AiChatCallModel model;

    public AiChatRtasrCallbacks(AiChatCallModel model) {
        this.model = model;
    }

    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        FileLogger.logDebug("AIChatCallModelImpl", "-----------------------------------");
        FileLogger.logDebug("AIChatCallModelImpl", "data:" + result.getData());
        FileLogger.logDebug("AIChatCallModelImpl", "RawResult:" + result.getRawResult());
        FileLogger.logDebug("AIChatCallModelImpl", "data status:" + result.getStatus());
        FileLogger.logDebug("AIChatCallModelImpl", "src:" + result.getTransResult().getSrc());
        FileLogger.logDebug("AIChatCallModelImpl", "dst:" + result.getTransResult().getDst());
        FileLogger.logDebug("AIChatCallModelImpl", "transstatus:" + result.getTransResult().getStatus());
        FileLogger.logDebug("AIChatCallModelImpl", "sid:" + result.getSid());
        FileLogger.logDebug("AIChatCallModelImpl", "tag:" + usrTag);
        FileLogger.logDebug("AIChatCallModelImpl", "-----------------------------------");
        //转写结果
        int status = result.getStatus();
        String data = result.getData();
        // Results with any other status, or arriving after aiCalling was cleared, are only logged.
        // The muted check applies only while connected with a record service present.
        if (status == 2 && model.aiCalling && !AppUtils.isBlank(data)
                && !(model.connected && model.recordService != null && model.recordService.muted)) {

            // Drops the TTS callback and stops the LLM caller before the new message list is
            // built, so the earlier call is cancelled first.
            TtsManagerHolder.ttsManager.setCallback(null);
            model.llmCaller.stop();
            FileLogger.logDebug("AIChatCallModelImpl", "Cancelled current LLM call");

            // The trimmed text is what goes both into the request and into the stored history
            // item.
            data = AppUtils.trimLeadingPunct(data);
            ArrayList<ChatGptMessages> messagesList = new ArrayList<>();
            ChatGptMessages message0 = new ChatGptMessages("system", "You are a assistant.");
            ChatGptMessages message = new ChatGptMessages("user", data);
            messagesList.add(message0);
            // The window is read before the new item is appended below, so the new utterance
            // appears once, as the last message.
            ArrayList<AIChatListItem> chatHistory = model.history;
            int size = chatHistory.size();
            // Keeps at most the last three items: with 5 items start is 2 and items 2 to 4 are
            // sent; with 2 items start is 0.
            int start = Math.max(0, size - 3);
            for (int k = start; k < size; k++) {
                AIChatListItem item = chatHistory.get(k);
                // Role 0 maps to "user" and any other role to "assistant"; the new item below also
                // uses role 0.
                if (item.getRole() == 0) {
                    ChatGptMessages messageHistory = new ChatGptMessages("user", item.getMsg());
                    messagesList.add(messageHistory);
                } else {
                    ChatGptMessages messageHistory = new ChatGptMessages("assistant", item.getMsg());
                    messagesList.add(messageHistory);
                }
            }
            messagesList.add(message);
            ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
            body.setMessages(messagesList);

            model.llmCaller.setHotwords(body.getMessages());

            // History item for the user's utterance, keyed by a random UUID.
            AIChatListItem item = new AIChatListItem(UUID.randomUUID().toString(), 0, data);
            chatHistory.add(item);
            // The listener receives the same history list instance, now ending with the new item.
            if (model.setStartCallback != null)
                model.setStartCallback.onResult(chatHistory);
        }
        // Checked independently of the block above; once aiCalling is false, later status 2
        // results are ignored.
        if (status == 3) {
            model.aiCalling = false;
            model.llmCalling = false;
            FileLogger.logInfo("AIChatCallModelImpl", "isEnd");
        }
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(RTASR.RtAsrError err, Object usrTag) {
        FileLogger.logDebug("AIChatCallModelImpl", "errorcode:" + err.getCode());
        FileLogger.logDebug("AIChatCallModelImpl", "errortag:" + usrTag);
        //错误信息
        model.aiCalling = false;
        model.llmCalling = false;
    }
}
