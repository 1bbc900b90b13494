/*
 * Keeps a text chat with the Spark LLM and its message history. Messages live in an
 * insertion-ordered map keyed by session id: start restores it from the ai_chat_cache preference,
 * stop writes it back as JSON, and clearChat empties the LLM memory, the map and the cache.
 * addSession sends a question through llm.arun, whose callbacks reach AiMultiplexHandler, and
 * addMessage appends streamed text to the entry for an id and pushes the whole list to
 * chatCallback after each change.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ai.callback.AiMultiplexHandler;
import app.chat2.LiveDataForwarder2;
import app.config2.AppStateHolder;
import app.util3.FileLogger;
import app.util3.GsonHolder;
import com.bumptech.glide.manager.r_2;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMFactory;
import com.iflytek.sparkchain.core.Memory;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.SimpleLocation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiChatModelImpl implements VoiceAssistant {

    /**
     * Keyed by sid; putting an existing sid again replaces the value but keeps its original
     * position, so an answer stays where its first chunk appeared.
     */
    public final LinkedHashMap<String, AIChatListItem> history = new LinkedHashMap<>();
    public LiveDataForwarder2 chatCallback;
    public boolean chatting = false;
    public final LLM llm;
    public LiveDataForwarder2 errorCallback;

    public AiChatModelImpl() {
        // This handler is registered as the LLM's callbacks once the LLM is built; windowMemory(5)
        // bounds how much earlier conversation the LLM keeps.
        AiMultiplexHandler handler = new AiMultiplexHandler(11, this);
        llm = LLMFactory.textGeneration(LLMConfig.builder().domain("generalv3.5")
                .url("ws(s)://spark-api.xf-yun.com/v3.5/chat"), Memory.windowMemory(5));
        llm.registerLLMCallbacks(handler);
    }

    @Override
    public final void start() {
        String content = ((SharedPreferences) r_2.o().c).getString("ai_chat_cache", "");
        if (!TextUtils.isEmpty(content)) {
            Type type = new AiChatListToken().getType();
            List<AIChatListItem> messages = (List<AIChatListItem>) GsonHolder.gson.c(content, type);
            // When the cache holds two items with the same sid, the later one wins but sits in the
            // first one's position.
            for (AIChatListItem msg : messages) {
                history.put(msg.getSid(), msg);
            }
            List<AIChatListItem> list = new ArrayList<>(history.values());
            // With no listener set nothing is dispatched, but the history is still filled.
            if (chatCallback == null) return;
            chatCallback.dispatch(list);
        }
    }

    @Override
    public final synchronized boolean addSession(String sId, String question) {
        this.chatting = true;
        SimpleLocation location = AppStateHolder.state.location;
        String str = " 当前位置：" + location.getAddressStr();
        // A non-zero return from arun is a failure code; chatting is reset only on that path here.
        int run = this.llm.arun(question, sId);
        if (run != 0) {
            FileLogger.logError("AIChatModelImplIf", "chat failed: " + run);
            this.chatting = false;
            return false;
        }
        return true;
    }

    @Override
    public final boolean isBusy() {
        return this.chatting;
    }

    @Override
    public final void clearChat() {
        LLM llm = this.llm;
        if (llm != null) {
            llm.clearHistory();
        }
        history.clear();
        r_2.o().A("ai_chat_cache", "");
        ArrayList callbackList = new ArrayList();
        LiveDataForwarder2 callback = this.chatCallback;
        if (callback == null) return;
        callback.dispatch(callbackList);
    }

    @Override
    public final void release() {
        LLM llm = this.llm;
        if (llm != null) {
            llm.stop();
        }
    }

    @Override
    public final void addMessage(int i, String sId, String content) {
        AIChatListItem item = history.get(sId);
        // Chunks accumulate: an entry with text "Hel" plus content "lo" becomes "Hello", and the
        // type i of the newest call replaces the old one.
        String str = item != null ? item.getMsg() + content : content;
        AIChatListItem resultItem = new AIChatListItem(sId, i, str);
        history.put(sId, resultItem);
        List<AIChatListItem> list = new ArrayList<>(history.values());
        LiveDataForwarder2 callback = this.chatCallback;
        if (callback == null) return;
        callback.dispatch(list);
    }

    @Override
    public final AIChatListItem findChatItem(String sId) {
        if (TextUtils.isEmpty(sId)) {
            return null;
        }
        return this.history.get(sId);
    }

    @Override
    public final void stop() {
        ArrayList list = new ArrayList(this.history.values());
        // An empty history leaves the cached value untouched, which is why clearChat writes an
        // empty string itself.
        if (list.isEmpty()) {
            return;
        }
        r_2.o().A("ai_chat_cache", GsonHolder.gson.i(list, new AiChatListTokenAlt().getType()));
    }

    @Override
    public final boolean hasReply() {
        return true;
    }

    @Override
    public final void setRecordingListener(LiveDataForwarder2 callback) {
        chatCallback = callback;
    }

    @Override
    public final void setResultListener(LiveDataForwarder2 callback) {
        this.errorCallback = callback;
    }
}
