/*
 * Captures the generic type List<RecordPartListItem> so Gson can read and write that list.
 */
package app.chat2;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * 录音分段列表的类型标记
 *
 */
class RecordPartListTypeToken extends com.google.gson.reflect.TypeToken<List<RecordPartListItem>> {
    public RecordPartListTypeToken() {}
}
