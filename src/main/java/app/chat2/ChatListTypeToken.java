/*
 * Captures List<ChatListItem> as a runtime Type for Gson, which erasure would otherwise lose.
 */
package app.chat2;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListTypeToken extends TypeToken<List<ChatListItem>> {
    public ChatListTypeToken() {
    }
}
