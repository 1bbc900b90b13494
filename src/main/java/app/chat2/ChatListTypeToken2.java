/*
 * Gson type token that captures the generic type List<ChatListItem>.
 */
package app.chat2;

import com.selviro.ai.data.ChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ChatListTypeToken2 extends TypeToken<List<ChatListItem>> {

  public ChatListTypeToken2() {}
}
