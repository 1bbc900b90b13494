/*
 * Carries the full List<AIChatListItem> type to Gson at runtime, which erasure would otherwise
 * drop.
 */
package app.speech2;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeToken4 extends TypeToken<List<AIChatListItem>> {
    public ChatListTypeToken4() {}
}
