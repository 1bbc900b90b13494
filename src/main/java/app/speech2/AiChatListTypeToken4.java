package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import wa.a_2;

/**
 * Declaring the subclass keeps List<AIChatListItem> readable through reflection on its generic
 * superclass.
 */
class AiChatListTypeToken4 extends a_2<List<AIChatListItem>> {
    public AiChatListTypeToken4() {}
}
