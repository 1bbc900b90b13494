package app.chat;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatActivity;

import app.speech2.VoiceAssistantModelImpl2;
import app.util3.AppUtils;

/**
 * The chat screens' timed jobs, chosen by kind. 26: the voice assistant's pause after a final
 * recognised text has passed, so the user's message (the item under currentSid) goes to the model
 * and the next utterance starts a new item. 29: the AI chat screen's listening timer, which shows
 * the time since the listening started once a second while it stays posted. Kinds 14, 18 and 19
 * are named by copies of Speech SDK code that nothing in the app runs; they do nothing here.
 */
public final class ChatTimerTask implements Runnable {
    public final int kind;
    public final Object target;

    public ChatTimerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                VoiceAssistantModelImpl2 model = (VoiceAssistantModelImpl2) target;
                String sid = model.currentSid;
                model.currentSid = null;
                model.speaking = false;
                if (sid == null) {
                    return;
                }
                for (int i = model.chatItems.size() - 1; i >= 0; i--) {
                    AIChatListItem item = model.chatItems.get(i);
                    if (sid.equals(item.getSid())) {
                        model.recognizerHelper.sendText(item.getMsg());
                        return;
                    }
                }
                break;
            }
            case 29: {
                AIChatActivity activity = (AIChatActivity) target;
                if (activity.binding != null) {
                    activity.binding.tvTime.setText(AppUtils.formatMinutesSeconds(System.currentTimeMillis() - activity.timestamp));
                    activity.handler.postDelayed(this, 1000L);
                }
                break;
            }
            default:
                break;
        }
    }
}
