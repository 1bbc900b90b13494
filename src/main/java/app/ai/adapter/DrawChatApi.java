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
        speak(item, kind == 0);
    }

    /** Reads the item's translation aloud, or stops the reading. */
    static void speak(ChatListItem item, boolean play) {
        if (play) {
            TtsManagerHolder.ttsManager.playTtsImmediately(item.getId(), item.getTrans(), item.getTransLang());
        } else {
            TtsManagerHolder.ttsManager.stopTts(null);
        }
    }
}
