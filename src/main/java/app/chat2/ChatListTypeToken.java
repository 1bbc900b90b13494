package app.chat2;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import wa.a_2;

/**
 * Holds List<ChatListItem> as the superclass type argument, so getType() can report it for the
 * JSON conversion.
 */
class ChatListTypeToken extends a_2<List<ChatListItem>> {
    public ChatListTypeToken() {
    }
}
