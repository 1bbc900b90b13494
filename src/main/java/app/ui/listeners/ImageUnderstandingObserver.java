/*
 * Feeds LiveData updates into the image-understanding screen, with the action code fixed at
 * construction choosing one of three handlers. A play-state change is mapped to a list position
 * through the adapter's sid index, with a linear scan over the current list when the index is
 * missing or out of range, and only that row is refreshed. An ASR result updates the on-screen
 * text, and state 2 also stops the listening UI, cancels the session's tasks and sends the
 * recognized text.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.config2.AppStateHolder;
import app.ai.adapter.ImageChatAdapter;
import app.util3.FileLogger;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import ui.binding.AIImageUnderstandingBinding;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * 多功能 LiveData Observer。
 * action=0 文本播报，action=1 播放状态，其他值为 ASR 识别结果
 */
public final class ImageUnderstandingObserver implements Observer {

    public final int action;
    public final AIImageUnderstandingActivity activity;

    public ImageUnderstandingObserver(AIImageUnderstandingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        switch (action) {
            // 文本播报
            case 0:
                String msg = (String) value;
                // value is the finished answer's key. It is read aloud only when auto read-out
                // (the settings' auto broadcast) is on; otherwise it is dropped here.
                if (AppStateHolder.state.isActive) {
                    activity.startPlayTts(msg);
                }
                break;

            // 播放状态
            case 1:
                AIChatImageUnderstandingListItem data = (AIChatImageUnderstandingListItem) value;
                ImageChatAdapter adapter = activity.messageAdapter;

                // A null item, an empty sid, or a null or empty adapter list ends handling without
                // touching any row.
                String msgId = (data == null) ? null : data.getSid();

                if (TextUtils.isEmpty(msgId)) break;

                List<AIChatImageUnderstandingListItem> currentList = adapter.getCurrentList();
                if (currentList == null || currentList.isEmpty()) break;

                Integer index = (Integer) adapter.sidIndex.get(msgId);

                // 如果哈希表没找到或索引失效，则进入降级策略（线性查找）。
                if (index == null || index < 0 || index >= currentList.size()) {
                    FileLogger.logDebug("i", "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                    // 降级：线性查找
                    for (int i = 0; i < currentList.size(); i++) {
                        if (TextUtils.equals(currentList.get(i).getSid(), msgId)) {
                            index = i;
                            break;
                        }
                    }
                }
                // If the scan finds no match, index is still null or out of range and no row is
                // notified.
                if (index != null && index >= 0 && index < currentList.size()) {
                    adapter.notifyItemChanged(index);
                }
                break;

            // ASR 识别结果
            default:
                // asrData is used without a null check, so every value delivered here must be
                // non-null.
                ASRData asrData = (ASRData) value;
                AIImageUnderstandingActivity root2 = activity;
                ((AIImageUnderstandingBinding) root2.binding).asrText.setText(asrData.getText());

                // 说话结束
                if (asrData.getState() == 2) {
                    root2.stopAsrUI();
                    root2.session.cancelTasks();
                    root2.sendText(asrData.getText());
                }
                break;
        }
    }
}
