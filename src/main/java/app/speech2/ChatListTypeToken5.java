/*
 * Gson type token capturing List<AIChatListItem> so chat item lists deserialize.
 */
package app.speech2;

import com.google.gson.reflect.TypeToken;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatListTypeToken5 extends TypeToken<List<AIChatListItem>> {
    public ChatListTypeToken5() {}
}
