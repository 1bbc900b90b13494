package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.selviro.ai.data.AIChatListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.chat2.LiveDataForwarder2;
import app.util3.GsonHolder;

/**
 * AI chat store over a chat completion model: kind 0 asks GPT on Azure (LlmModelGptAzure, whose
 * streamed replies LlmResultHandler takes), any other kind the iFlytek chat API (IflyLlmModel,
 * whose replies LlmResultCallback takes). One question is asked at a time; pendingId is the id of
 * the reply being generated.
 */
public final class SpeechRecognizer2 implements VoiceAssistant {
    public final int kind;
    public final AsrController model;
    public final LinkedHashMap<String, AIChatListItem> history = new LinkedHashMap<>();
    public volatile String pendingId;
    public LiveDataForwarder2 listListener;
    public LiveDataForwarder2 completeListener;

    public SpeechRecognizer2(int kind) {
        this.kind = kind;
        if (kind == 0) {
            model = new LlmModelGptAzure(false);
            model.removeResultCallback(new LlmResultHandler(this, 0));
            model.addResultCallback(new LlmResultHandler(this, 1));
        } else {
            model = new IflyLlmModel();
            model.removeResultCallback(new LlmResultCallback(this, 0));
            model.addResultCallback(new LlmResultCallback(this, 1));
        }
    }

    /** Shows the conversation so far, with the chat kept from earlier screens (ai_chat_cache). */
    @Override
    public void start() {
        String json = ((SharedPreferences) r_2.o().c).getString("ai_chat_cache", "");
        if (!TextUtils.isEmpty(json)) {
            for (AIChatListItem item : (List<AIChatListItem>) GsonHolder.gson.c(json, new AiChatListToken().getType())) {
                history.put(item.getSid(), item);
            }
        }
        publish();
    }

    /** Stops the reply being generated and keeps the chat for the next screen. */
    @Override
    public void stop() {
        model.stop();
        if (!history.isEmpty()) {
            r_2.o().A("ai_chat_cache", GsonHolder.gson.i(new ArrayList<>(history.values()), new AiChatListTokenAlt().getType()));
        }
    }

    @Override
    public void clearChat() {
        history.clear();
        r_2.o().A("ai_chat_cache", "");
        publish();
    }

    @Override
    public boolean isBusy() {
        return pendingId != null;
    }

    /** Asks the question; refused while a reply is still being generated. */
    @Override
    public synchronized boolean addSession(String sid, String text) {
        if (pendingId != null) {
            return false;
        }
        pendingId = sid;
        model.sendText(text);
        return true;
    }

    @Override
    public synchronized void addMessage(int role, String sid, String text) {
        history.put(sid, new AIChatListItem(sid, role, text));
        publish();
    }

    /** The reply arrives later, so the screen shows a placeholder until it does. */
    @Override
    public boolean hasReply() {
        return false;
    }

    @Override
    public void setRecordingListener(LiveDataForwarder2 listener) {
        listListener = listener;
    }

    @Override
    public void setResultListener(LiveDataForwarder2 listener) {
        completeListener = listener;
    }

    @Override
    public AIChatListItem findChatItem(String sid) {
        return sid == null ? null : history.get(sid);
    }

    @Override
    public void release() {
        model.stop();
        pendingId = null;
    }

    private void publish() {
        LiveDataForwarder2 listener = listListener;
        if (listener != null) {
            listener.dispatch(new ArrayList<>(history.values()));
        }
    }
}
