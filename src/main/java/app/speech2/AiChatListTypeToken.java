/*
 * Gson TypeToken subclass that keeps the type List<AIChatListItem> available at runtime, so Gson
 * can rebuild typed chat lists.
 */
package app.speech2;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class AiChatListTypeToken extends TypeToken<List<AIChatListItem>> {
    public AiChatListTypeToken() {}
}
