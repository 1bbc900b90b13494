/*
 * Submits a text prompt as a drawing task and keeps the resulting chat items in an ordered map
 * keyed by sid. draw sets busy, encodes the prompt as UTF-8 Base64 and enqueues the request with
 * an AiDrawTaskCallback. scheduleRetry reposts a RecognitionTask on the main-thread handler every
 * 2000 ms, up to 30 times. upsertItem and addItem update the map and post the whole list to the
 * listener's view model. loadCache reads the "ai_draw_cache" preference, while saveCache and
 * clearCache hand JSON or an empty string to r_2 under that key.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.util3.GsonHolder;
import com.bumptech.glide.manager.r_2;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.request.IflyAIDrawRequest;
import app.logging.LogUtil;
import viewmodels.AsrDataListener;
import app.network.ApiClient;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AiDrawModelImpl implements SpeechModel {

    public AsrDataListener listener;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order is kept, so a sid that is updated later keeps its original place in the
     * posted list.
     */
    public final LinkedHashMap<String, AIChatListItem> cacheItems = new LinkedHashMap<>();
    public volatile boolean busy = false;
    /**
     * Counts retries since the last draw. draw resets it to 0, and scheduleRetry stops at 30.
     */
    public int pollCount = 0;

    @Override
    public void setListener(AsrDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // A null token removes every pending retry and message. A network request that is already
        // enqueued is not touched.
        handler.removeCallbacksAndMessages(null);
        busy = false;
    }

    /**
     * Returns false and sends nothing while a task is running; busy is cleared in
     * scheduleRetry, when polling gives up, and in cancel.
     */
    @Override
    public synchronized boolean draw(String sid, String txt) {
        if (busy) {
            return false;
        }
        busy = true;
        pollCount = 0;

        // NO_WRAP leaves out line breaks, so the encoded prompt is a single line. For example,
        // "cat" becomes "Y2F0".
        String base64 = Base64.encodeToString(txt.getBytes(StandardCharsets.UTF_8),Base64.NO_WRAP);
        IflyAIDrawRequest iflyAIDrawRequest = new IflyAIDrawRequest(Key.getIflyAppId(true),base64);
        ApiClient.getInstance().createDrawTask(iflyAIDrawRequest).enqueue(new AiDrawTaskCallback(this, sid));
        return true;
    }

    public void scheduleRetry(String sid, String txt) {
        // With 30 retries spaced 2000 ms apart, polling gives up after about 60 s and releases
        // busy, so draw accepts a new prompt.
        if (pollCount >= 30) {
            busy = false;
            new ErrorMsg("AIDrawModelImplIfApi", 3, "Wait timeout");
            return;
        }
        pollCount++;
        // The retry runs on the main looper after 2000 ms, and cancel removes it.
        handler.postDelayed(new RecognitionTask(this, txt, sid, 0), 2000);
    }

    /**
     * 插入或更新一条缓存记录，并通知外部
     */
    public void upsertItem(int type, String sid, String msg, String filePath) {
        // A new item takes the given type, but the branches below override it: 0 when filePath is
        // empty, 1 when a path is given. addItem passes "", so it always ends as type 0.
        AIChatListItem item = cacheItems.get(sid);
        if (item == null) {
            item = new AIChatListItem(sid, type, msg);
        }
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            item.setFilePath(filePath);
        }

        cacheItems.put(sid, item);

        // The list is a copy, so later map changes do not alter what was posted.
        List<AIChatListItem> list = new ArrayList<>(cacheItems.values());

        if (listener != null) {
            listener.viewModel.drawItems.postValue(list);
        }
    }

    @Override
    public void addItem(int type, String sid, String msg) {
        upsertItem(type, sid, msg, "");
    }

    @Override
    public void loadCache() {
        final String json = ((SharedPreferences) r_2.o().c).getString("ai_draw_cache", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Type listType = new AiChatListTypeToken().getType();
            List<AIChatListItem> list = (List<AIChatListItem>) GsonHolder.gson.c(json, listType);
            if (list != null) {
                // The map is cleared only once a non-null list comes back. A repeated sid replaces
                // the earlier item but keeps that item's position.
                cacheItems.clear();
                for (AIChatListItem it : list) {
                    cacheItems.put(it.getSid(), it);
                }
                final List<AIChatListItem> out = new ArrayList<>(cacheItems.values());
                if (listener != null) {
                    listener.viewModel.drawItems.postValue(out);
                }
            }
        }catch (Exception e){
            // Errors are logged under the class tag and not rethrown.
            LogUtil.logException(e, new StringBuilder("fetchCacheList error: "), "AIDrawModelImplIfApi");
        }
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void clearCache() {
        cacheItems.clear();
        r_2.o().A("ai_draw_cache", "");

        List<AIChatListItem> empty = new ArrayList<>();
        if (listener != null) {
            listener.viewModel.drawItems.postValue(empty);
        }

    }

    @Override
    public void saveCache() {
        // 拷贝一份当前的有序列表并写入SP
        final List<AIChatListItem> snapshot = new ArrayList<>(cacheItems.values());
        // An empty map stores nothing, so saveCache never replaces the stored list with an empty
        // one; only clearCache empties it.
        if (snapshot.isEmpty()) {
            return;
        }
        String encodedAiChatJson = GsonHolder.gson.h(snapshot);
        r_2.o().A("ai_draw_cache", encodedAiChatJson);
    }

}
