package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatSessionTypeToken extends wa.a_2<List<AIChatListItem>> {
    public ChatSessionTypeToken() {}
}
