package app.speech2;

import com.selviro.ai.data.AIChatListItem;

import java.util.List;

class ChatHistoryTypeToken extends wa.a_2<List<AIChatListItem>> {
    public ChatHistoryTypeToken() {}
}
