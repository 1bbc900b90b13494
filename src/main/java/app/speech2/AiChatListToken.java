/*
 * Gson TypeToken subclass whose generic supertype captures List<AIChatListItem>, so that full list
 * type is available when deserializing.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AiChatListToken extends TypeToken<List<AIChatListItem>> {
    public AiChatListToken() {}
}
