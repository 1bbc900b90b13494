package app.chat2;

import android.text.TextUtils;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.LinkedHashMap;

import app.config2.AppStateHolder;
import app.config2.TtsManager;
import app.config2.TtsManagerHolder;
import app.speech2.ResultCallback3;
import app.util3.AppUtils;

/**
 * The voice translation recognizer's callbacks. Kind 0 merges an RTASRData segment into its
 * message (source while dataState is 0 to 2, translation when tranState is 2) and reads the
 * translation out at the message's last segment (dataState 3) when auto broadcast is on; any other
 * kind forwards the input level (a Double) to chatLiveData.
 */
public final class TranscriptResultCallback implements ResultCallback3 {
    public final VoiceTransViewModel viewModel;
    public final int kind;

    public TranscriptResultCallback(VoiceTransViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        VoiceTransViewModel viewModel = this.viewModel;
        if (kind != 0) {
            viewModel.chatLiveData.postValue((Double) result);
            return;
        }
        RTASRData data = (RTASRData) result;
        String sid = data.getSid();
        String pid = data.getPid();
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(pid) || TextUtils.isEmpty(data.getTag())) {
            return;
        }
        Role role = Role.valueOf(data.getTag());
        int state = data.getDataState();
        boolean changed = false;
        synchronized (viewModel) {
            if (state >= 0 && state <= 2 && !AppUtils.isBlank(AppUtils.trimLeadingPunct(data.getData()))) {
                String src = merge(viewModel.sourceSegments.computeIfAbsent(sid, k -> new LinkedHashMap<>()), pid, data.getData());
                item(sid, data, role).setSrc(src);
                changed = true;
            }
            if (data.getTranState() == 2) {
                String trans = merge(viewModel.transSegments.computeIfAbsent(sid, k -> new LinkedHashMap<>()), pid, data.getTransData());
                item(sid, data, role).setTrans(trans);
                changed = true;
            }
        }
        if (changed) {
            viewModel.publish();
        }
        // The last segment of a message is read out when auto broadcast is on, as the
        // conversation translation does.
        if (state == 3 && AppStateHolder.state.isActive) {
            ChatListItem item = viewModel.findItem(sid);
            if (item != null && !AppUtils.isBlank(item.getTrans())) {
                TtsManager ttsManager = TtsManagerHolder.ttsManager;
                ttsManager.addListener(new ChatPlayCallback(viewModel, item, 1));
                ttsManager.queueTts("VoiceTransViewModel", item.getTrans(), item.getTransLang());
            }
        }
    }

    /** Stores the segment under its paragraph id and returns all segments joined in order. */
    public static String merge(LinkedHashMap<String, String> segments, String pid, String text) {
        segments.put(pid, text == null ? "" : text);
        StringBuilder joined = new StringBuilder();
        for (String segment : segments.values()) {
            joined.append(segment);
        }
        return joined.toString();
    }

    /** The message with this id, appended to the conversation when it is new. */
    public ChatListItem item(String sid, RTASRData data, Role role) {
        ChatListItem item = viewModel.findItem(sid);
        if (item == null) {
            item = new ChatListItem(sid, "", data.getSrcLang(), "", data.getTransLang(), role, System.currentTimeMillis());
            viewModel.chatItems.add(item);
        }
        return item;
    }
}
