/*
 * Handles a long press on a list row, and kind decides how adapter and item are read, so both are
 * kept as Object. Kind 0 expects a MultiTypeAdapter and an AIChatListItem. Every other kind
 * expects a MultiTypeRecordAdapter whose payload leads back to the owning list screen. Returning
 * true consumes the press, and false leaves it unhandled.
 */
package app.ai.adapter;

import android.content.Context;
import android.view.View;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.RecordListActivity;

import java.io.File;

import app.ai.callback.AiMultiplexHandler;
import app.ui.listeners.MultiCallback2;
import app.util3.AppUtils;
import app.voice2.ActivityActionCallbackWrapper;

/**
 * A long press on a list row. Kind 0, a drawn image of the AI drawing list: the image file is
 * copied to the phone's gallery. Kind 1 (recordings) and 2 (call translations): the list screen
 * switches to multi-select deletion, as its edit button does.
 */
public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public ChatItemLongClickListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                AiMultiplexHandler handler = (AiMultiplexHandler) ((MultiTypeAdapter) adapter).payload;
                AIChatListItem chatItem = (AIChatListItem) item;
                // Saving needs a handler, an item of type 1 and a non-blank file path. For
                // example, a type 0 text row returns false and nothing is saved.
                if (handler == null || chatItem.getType() != 1 || AppUtils.isBlank(chatItem.getFilePath())) {
                    return false;
                }
                AppUtils.saveImageToGallery((Context) handler.target, new File(chatItem.getFilePath()));
                return true;
            }
            case 1: {
                MultiTypeRecordAdapter records = (MultiTypeRecordAdapter) adapter;
                MultiCallback2 callback = (MultiCallback2) records.payload;
                // When the list is already in edit mode the press is left unconsumed, so a repeat
                // long press does not switch modes again.
                if (callback == null || records.editMode) {
                    return false;
                }
                ((RecordListActivity) callback.target).setEditMode(true);
                return true;
            }
            // Any kind other than 0 or 1 lands here, so it is treated as the call translation
            // list.
            default: {
                MultiTypeRecordAdapter records = (MultiTypeRecordAdapter) adapter;
                ActivityActionCallbackWrapper callback = (ActivityActionCallbackWrapper) records.payload;
                if (callback == null || records.editMode) {
                    return false;
                }
                ((CallTransInfoListActivity) callback.target).setEditMode(true);
                return true;
            }
        }
    }
}
