/*
 * Subclasses Gson's TypeToken so the full generic type List<AIChatListItem> is kept at runtime for
 * deserialization.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// List<AIChatListItem> 的 Type
class ChatListTypeToken2 extends TypeToken<List<AIChatListItem>> {
    public ChatListTypeToken2() {}
}
