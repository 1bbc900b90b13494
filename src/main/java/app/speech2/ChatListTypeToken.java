/*
 * Captures the generic type List of AIChatListItem so Gson can deserialize a JSON chat-item list.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChatListTypeToken extends TypeToken<List<AIChatListItem>> {

    public ChatListTypeToken() {
    }
}
