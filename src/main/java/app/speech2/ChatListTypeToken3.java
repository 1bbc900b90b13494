package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import wa.a_2;

/**
 * Its getType() describes the chat item list that DrawChatModel.saveCache writes.
 */
class ChatListTypeToken3 extends a_2<List<AIChatListItem>> {
    public ChatListTypeToken3() {
    }
}
