/*
 * Gives Gson the full List of ChatListItem type for writing the chat list cache.
 */
package app.chat2;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListSaveTypeToken extends TypeToken<List<ChatListItem>> {
    public ChatListSaveTypeToken() {
    }
}
