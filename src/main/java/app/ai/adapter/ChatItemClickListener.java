package app.ai.adapter;

import android.view.View;

import com.selviro.ai.data.AIChatListItem;

import app.ai.callback.AiMultiplexHandler;

/**
 * A tap on a row of the AI drawing list (kind 0 the image bubble, 1 the text bubble): the
 * adapter's handler opens the item, which shows a drawn image in the image browser.
 */
public final class ChatItemClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final AIChatListItem item;
    public final int kind;

    public ChatItemClickListener(MultiTypeAdapter adapter, AIChatListItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AiMultiplexHandler handler = (AiMultiplexHandler) adapter.payload;
        if (handler != null) {
            handler.openChatItem(item);
        }
    }
}
