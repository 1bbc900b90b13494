package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

import app.ui.listeners.MultiCallback3;

/**
 * The play button of a voice translation row (kind 1 the AI's bubble, 0 a plain row): the voice
 * translation screen shows and reads the item; other lists read its translation aloud.
 */
public final class PlayButtonListener implements View.OnClickListener {
    public final MultiTypeRecordAdapter adapter;
    public final ChatListItem item;
    public final int kind;

    public PlayButtonListener(MultiTypeRecordAdapter adapter, ChatListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (adapter.payload instanceof MultiCallback3) {
            ((MultiCallback3) adapter.payload).showChatItem(item);
        } else {
            DrawChatApi.speak(adapter, item, true);
        }
    }
}
