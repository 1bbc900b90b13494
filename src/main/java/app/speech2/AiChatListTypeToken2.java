package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * List<AIChatListItem> 的泛型类型标记
 */
class AiChatListTypeToken2 extends wa.a_2<List<AIChatListItem>> {
    /**
     * The subclass keeps List<AIChatListItem> in its superclass signature despite erasure.
     */
    public AiChatListTypeToken2() {}
}
