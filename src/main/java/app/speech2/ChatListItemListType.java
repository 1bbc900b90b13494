/*
 * Gson TypeToken subclass capturing List<AIChatListItem> so the element type is kept at runtime.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Type marker for List<AIChatListItem>.
 */
class ChatListItemListType extends TypeToken<List<AIChatListItem>> {
    public ChatListItemListType() {}
}
