package app.speech2;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

/**
 * Carries the generic type List of AIChatListItem so Gson can deserialize a chat list.
 */
class AiChatListTypeToken2 extends TypeToken<List<AIChatListItem>> {
    public AiChatListTypeToken2() {
    }
}
