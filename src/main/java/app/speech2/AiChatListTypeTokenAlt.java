/*
 * A second Gson TypeToken for List<AIChatListItem>, giving the same generic list type at runtime.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AiChatListTypeTokenAlt extends TypeToken<List<AIChatListItem>> {
    public AiChatListTypeTokenAlt() {}
}
