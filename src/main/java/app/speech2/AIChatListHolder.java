/*
 * Gson TypeToken subclass that captures List<AIChatListItem>, so parsed lists keep their element
 * type.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AIChatListHolder extends TypeToken<List<AIChatListItem>> {
    public AIChatListHolder() {}
}
