/*
 * Callback contract with separate handlers for a chat item's click and long click.
 */
package app.ai.adapter;

import com.selviro.ai.data.ChatListItem;

public interface ChatItemListener {
    void onItemClick(ChatListItem chatListItem);

    void onItemLongClick(ChatListItem chatListItem);
}
