package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import types.GenericTypeHolder;

/**
 * Type marker for List<AIChatListItem>.
 */
class ChatListItemListType extends GenericTypeHolder<List<AIChatListItem>> {
    /**
     * No-argument constructor. The generic argument is carried by the superclass declaration.
     */
    public ChatListItemListType() {}
}
