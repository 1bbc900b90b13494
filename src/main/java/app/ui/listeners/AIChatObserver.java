/*
 * Reacts to LiveData changes on the AI chat screen, with one instance per observed stream chosen
 * by kind. Kind 0 pushes a new chat list into the adapter and schedules the activity's chat
 * listener 100 ms later. Kind 1 speaks new text when auto-broadcast is on. Kind 2 redraws the one
 * row whose sid matches the item. Any other kind shows recognised speech and, when its state
 * equals 2, ends recognition and hands the text to a usage check. Each branch casts the value to
 * the type its stream carries, so an observer must be registered only on the matching LiveData.
 */
package app.ui.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import app.ai.adapter.MultiTypeChatAdapter;
import app.config2.AppStateHolder;
import app.config2.UsageManagerHolder2;
import app.util3.FileLogger;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.ASRData;
import com.selviro.ai.ui.AIChatActivity;
import ui.binding.AIChatBinding;

import java.util.List;

/**
 * LiveData observers of {@link AIChatActivity}; {@code kind} selects the observed data.
 */
public final class AIChatObserver implements Observer {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;

    public final int kind;
    public final AIChatActivity activity;

    public AIChatObserver(AIChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        switch (kind) {
            case KIND_0:
                List chatList = (List) object;
                // The listener is posted 100 ms later instead of run here, since
                // ListAdapter.submitList applies its diff asynchronously.
                activity.adapter.submitList(chatList);
                activity.handler.postDelayed(activity.chatListener, 100L);
                break;
            case KIND_1:
                String text = (String) object;
                // 自动播报开启时，调用TTS播放
                if (AppStateHolder.state.isActive) {
                    activity.playTts(text);
                }
                break;
            case KIND_2:
                AIChatListItem item = (AIChatListItem) object;
                MultiTypeChatAdapter chatAdapter = activity.adapter;
                String itemSid;
                // A null item yields a null sid, which the emptiness check below turns into an
                // early return.
                if (item == null) {
                    itemSid = null;
                } else {
                    itemSid = item.getSid();
                }
                // 操作项播放状态更新
                if (TextUtils.isEmpty(itemSid)) {
                    return;
                }
                List currentList = chatAdapter.getCurrentList();
                if (currentList == null || currentList.isEmpty()) {
                    return;
                }
                // 先通过HashMap查找项的位置
                Integer position = (Integer) ((java.util.Map) chatAdapter.sidIndex).get(itemSid);
                // 如果HashMap中没有找到，降级使用线性查找
                if (position == null || position < 0 || position >= currentList.size()) {
                    FileLogger.logDebug("m", "updateItemPlayState ----->哈希表没有找到，降级使用线性查找");
                    // 查找到对应的项
                    for (int i = 0; i < currentList.size(); i++) {
                        if (TextUtils.equals(((AIChatListItem) currentList.get(i)).getSid(), itemSid)) {
                            position = i;
                            break;
                        }
                    }
                }
                // 确保找到了有效位置
                if (position == null || position < 0 || position >= currentList.size()) {
                    return;
                }
                // 刷新该项的播放状态
                chatAdapter.notifyItemChanged(position);
                break;
            default:
                ASRData asrData = (ASRData) object;
                // 更新ASR文本显示
                ((AIChatBinding) activity.binding).asrText.setText(asrData.getText());

                // The text is shown on every update, but recognition is stopped and the text sent
                // on only when the state equals 2.
                if (asrData.getState() == 2) {
                    activity.stopAsrUi();
                    // 停止asr会话
                    activity.viewModel.pauseRecognition();
                    String text1 = asrData.getText();

                    AiActivityTask task = new AiActivityTask(activity, text1, 0);
                    // The text goes on through the task once the usage check has answered.
                    UsageManagerHolder2.manager.checkDeviceUsage(6, task);
                }
                break;
        }
    }
}
