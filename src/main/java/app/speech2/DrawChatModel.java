/*
 * Keeps an image-drawing chat made of an image-generation LLM producing 1024 by 1024 images, with
 * a CallbackDispatcher registered for its callbacks, and a map of chat items keyed by sid. draw
 * starts one request at a time, guarded by the chatting flag. addItem records or updates an entry
 * and posts a fresh copy of all items to the listener's view model. The items persist as JSON
 * under the key "ai_draw_cache": saveCache writes them, loadCache reads them back, and clearCache
 * empties them.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.manager.r_2;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;

import app.callback.CallbackDispatcher;
import viewmodels.AsrDataListener;
import app.util3.FileLogger;
import app.util3.GsonHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class DrawChatModel implements SpeechModel {
    /**
     * Keyed by sid, so posted lists keep the order in which each sid first appeared.
     */
    public final LinkedHashMap chatItems = new LinkedHashMap<>();
    public AsrDataListener listener;
    public final LLM llm;
    public boolean chatting = false;

    public DrawChatModel() {
        CallbackDispatcher dispatcher = new CallbackDispatcher(9, this);
        LLM imageGeneration = LLMFactory.imageGeneration(1024, 1024);
        llm = imageGeneration;
        imageGeneration.registerLLMCallbacks(dispatcher);
    }

    @Override
    public void cancel() {
        LLM currentLlm = llm;
        if (currentLlm == null) {
            FileLogger.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
        } else {
            currentLlm.stop();
        }
    }

    @Override
    public synchronized boolean draw(String sid, String text) {
        if (llm == null) {
            FileLogger.logError("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return false;
        }
        if (chatting) {
            FileLogger.logError("AIDrawModelImplIf", "isChatting");
            return false;
        }
        if (text == null || TextUtils.isEmpty(text)) {
            FileLogger.logError("AIDrawModelImplIf", "param");
            return false;
        }
        FileLogger.logDebug("AIDrawModelImplIf", "用户输入：".concat(text));
        chatting = true;
        // A nonzero return from arun means the request did not start, so chatting is reset and the
        // caller gets false.
        int arun = llm.arun(text, sid);
        if (arun != 0) {
            FileLogger.logError("AIDrawModelImplIf", "draw chat failed:\n" + arun);
            chatting = false;
            return false;
        }
        // After a successful start, chatting stays true until the drawing's last part clears it.
        return true;
    }

    @Override
    public void saveCache() {
        ArrayList items = new ArrayList<>(chatItems.values());
        // An empty map writes nothing, leaving whatever was stored before untouched.
        if (items.isEmpty()) {
            return;
        }
        r_2.o().A("ai_draw_cache", GsonHolder.gson.i(items, new ChatListTypeToken3().getType()));
    }

    @Override
    public boolean isBusy() {
        return chatting;
    }

    @Override
    public void addItem(int msgType, String sid, String msg) {
        addItem(msgType, sid, msg, "");
    }

    @Override
    public void loadCache() {
        // An empty stored value, as written by clearCache, loads nothing.
        String json = ((SharedPreferences) r_2.o().c).getString("ai_draw_cache", "");
        if (!TextUtils.isEmpty(json)) {
            Iterator it = ((List) GsonHolder.gson.c(json, new AiChatListType().getType())).iterator();
            while (it.hasNext()) {
                AIChatListItem item = (AIChatListItem) it.next();
                // Stored items are merged into the map by sid, replacing any in-memory item with
                // the same sid.
                chatItems.put(item.getSid(), item);
            }
            ArrayList items = new ArrayList<>(chatItems.values());
            if (listener == null) {
                return;
            }
            listener.viewModel.drawItems.postValue(items);
        }
    }

    @Override
    public void clearCache() {
        chatItems.clear();
        r_2.o().A("ai_draw_cache", "");
        ArrayList emptyList = new ArrayList<>();
        AsrDataListener asrDataListener = listener;
        if (asrDataListener != null) {
            asrDataListener.viewModel.drawItems.postValue(emptyList);
        }
        LLM currentLlm = llm;
        if (currentLlm != null) {
            currentLlm.clearHistory();
        }
    }

    public void addItem(int msgType, String sid, String msg, String filePath) {
        // An existing sid is updated in place and keeps its position. msgType only matters when
        // the item is new, because the type is then overwritten: 0 without a file path, 1 with
        // one. Example: addItem(0, "s1", "hi") followed by addItem(0, "s1", "done", "/a.png")
        // leaves one entry s1 of type 1 with msg "done" and that path.
        AIChatListItem item = (AIChatListItem) chatItems.get(sid);
        if (item == null) {
            item = new AIChatListItem(sid, msgType, msg);
        }
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            item.setFilePath(filePath);
        }
        chatItems.put(sid, item);
        ArrayList items = new ArrayList<>(chatItems.values());
        if (listener == null) {
            return;
        }
        // Each change posts a new list copy, so observers never hold the map's own value
        // collection.
        listener.viewModel.drawItems.postValue(items);
    }

    @Override
    public void setListener(AsrDataListener listener) {
        this.listener = listener;
    }
}
