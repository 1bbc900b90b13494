/*
 * A second Gson TypeToken subclass that captures List<AIChatListItem> for any Gson call needing
 * that full generic type.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AiChatListTokenAlt extends TypeToken<List<AIChatListItem>> {
    public AiChatListTokenAlt() {}
}
