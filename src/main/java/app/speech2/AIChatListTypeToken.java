/*
 * Gson type token that carries the generic type List<AIChatListItem>, so a JSON array can be read
 * back as that element type.
 */
package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class AIChatListTypeToken extends TypeToken<List<AIChatListItem>> {
    public AIChatListTypeToken() {
    }
}
