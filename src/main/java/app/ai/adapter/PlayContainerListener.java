package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.ChatListItem;

/**
 * The playing animation of a voice translation row (kind 1 the AI's bubble, 0 a plain row): a tap
 * stops the reading.
 */
public final class PlayContainerListener implements View.OnClickListener {
    public final MultiTypeRecordAdapter adapter;
    public final ChatListItem item;
    public final int kind;

    public PlayContainerListener(MultiTypeRecordAdapter adapter, ChatListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawChatApi.speak(adapter, item, false);
    }
}
