package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

import wa.a_2;

/**
 * Fixes the type argument List<AIChatListItem> in a subclass, where it stays readable through
 * getGenericSuperclass.
 */
class AIChatListTypeToken extends a_2<List<AIChatListItem>> {
    public AIChatListTypeToken() {
    }
}
