/*
 * Gson type token that captures List<AIChatListItem> for deserializing chat sessions.
 */
package app.speech2;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatSessionTypeToken extends TypeToken<List<AIChatListItem>> {
    public ChatSessionTypeToken() {}
}
