package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Subclassing keeps List<AIChatListItem> readable at runtime through the generic superclass
 * signature.
 */
class ChatListTypeToken5 extends wa.a_2<List<AIChatListItem>> {
    public ChatListTypeToken5() {}
}
