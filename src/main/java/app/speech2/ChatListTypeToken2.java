package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import wa.a_2;

// List<AIChatListItem> 的 Type
class ChatListTypeToken2 extends a_2<List<AIChatListItem>> {
    /**
     * The empty subclass keeps List<AIChatListItem> recorded as its generic superclass argument.
     */
    public ChatListTypeToken2() {}
}
