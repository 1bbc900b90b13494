/*
 * Captures the generic type List<AIChatListItem> so Gson can serialize the draw chat list.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListTypeToken3 extends TypeToken<List<AIChatListItem>> {
    public ChatListTypeToken3() {
    }
}
