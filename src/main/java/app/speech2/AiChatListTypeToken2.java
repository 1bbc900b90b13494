package app.speech2;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * List<AIChatListItem> 的泛型类型标记
 * Carries the generic type List of AIChatListItem so Gson can deserialize a chat list.
 */
class AiChatListTypeToken2 extends TypeToken<List<AIChatListItem>> {
    /**
     * The subclass keeps List<AIChatListItem> in its superclass signature despite erasure.
     */
    public AiChatListTypeToken2() {}
}
