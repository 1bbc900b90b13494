package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.config2.TtsManagerHolder;

/**
 * Taps on a conversation bubble's speaker: kind 0, the play button, reads the translation aloud;
 * kind 1, the playing animation, stops it.
 */
public final class DrawChatApi implements View.OnClickListener {
    public final MultiTypeRecordAdapter adapter;
    public final ChatListItem item;
    public final int kind;

    public DrawChatApi(MultiTypeRecordAdapter adapter, ChatListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        speak(adapter, item, kind == 0);
    }

    /**
     * Reads the item's translation aloud, or stops the reading: through the list owner's
     * ChatItemListener where it gives one (it marks the row playing while it is read).
     */
    static void speak(MultiTypeRecordAdapter adapter, ChatListItem item, boolean play) {
        if (adapter.payload instanceof ChatItemListener) {
            if (play) ((ChatItemListener) adapter.payload).onItemClick(item);
            else ((ChatItemListener) adapter.payload).onItemLongClick(item);
        } else if (play) {
            TtsManagerHolder.ttsManager.playTtsImmediately(item.getId(), item.getTrans(), item.getTransLang());
        } else {
            TtsManagerHolder.ttsManager.stopTts(null);
        }
    }
}
