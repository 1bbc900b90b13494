package com.selviro.ai.service;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.ChatListItem;

import java.util.List;

/** Gson's type of the free-talk cache, a list of chat items. */
final class ChatListItemListTypeC extends TypeToken<List<ChatListItem>> {
}
