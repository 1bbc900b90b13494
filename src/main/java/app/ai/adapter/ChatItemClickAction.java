/*
 * Handles debounced clicks on chat rows, with the behaviour picked by an action code fixed at
 * construction. Code 0 plays the row's speech through the chat activity reached via the adapter's
 * target, unless content is still being generated. Any other code selects the row's sid in the
 * voice assistant's view model.
 */
package app.ai.adapter;

import androidx.recyclerview.widget.ListAdapter;

import com.calralix.audio.R;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;

import app.ai.callback.AiMultiplexHandler;
import app.task.VoiceAssistantDialogFragment;
import app.util3.DebouncedClickListener;
import app.util3.ToastUtil;
import app.wrapper.MultiTypeWrapper;

public final class ChatItemClickAction extends DebouncedClickListener {
    public final int action;
    public final ListAdapter adapter;
    public final AIChatListItem item;

    public ChatItemClickAction(ListAdapter adapter, AIChatListItem item, int action) {
        super();
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClicked() {
        // Both branches cast the adapter to MultiTypeChatAdapter, so only that adapter may be
        // passed in. A null target makes the click do nothing.
        switch (this.action) {
            case 0:
                MultiTypeChatAdapter multiTypeChatAdapter = (MultiTypeChatAdapter) this.adapter;
                AiMultiplexHandler aiMultiplexHandler = (AiMultiplexHandler) multiTypeChatAdapter.target;
                if (aiMultiplexHandler != null) {
                    AIChatActivity aIChatActivity = (AIChatActivity) aiMultiplexHandler.target;
                    // While the chat store is busy, playback is refused and a toast says that
                    // content is still being generated.
                    if (aIChatActivity.viewModel.chatStore.isBusy()) {
                        ToastUtil.show(aIChatActivity, aIChatActivity.getString(R.string.ysai_generating_content));
                        return;
                    } else {
                        aIChatActivity.playTts(this.item.getSid());
                        return;
                    }
                }
                return;
            default:
                MultiTypeWrapper multiTypeWrapper = (MultiTypeWrapper) ((MultiTypeChatAdapter) this.adapter).target;
                if (multiTypeWrapper != null) {
                    ((VoiceAssistantDialogFragment) multiTypeWrapper.target).viewModel.select(this.item.getSid());
                    return;
                }
                return;
        }
    }
}
