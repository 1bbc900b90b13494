package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

/**
 * Taps on a plain conversation row's speaker: kind 0, the play button, reads the translation
 * aloud; kind 1, the playing animation, stops it.
 */
public final class ChatListTypeTokenReader implements View.OnClickListener {
    public final MultiTypeRecordAdapter adapter;
    public final ChatListItem item;
    public final int kind;

    public ChatListTypeTokenReader(MultiTypeRecordAdapter adapter, ChatListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawChatApi.speak(adapter, item, kind == 0);
    }
}
