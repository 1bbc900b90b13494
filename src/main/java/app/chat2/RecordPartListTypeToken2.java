/*
 * Captures List<RecordPartListItem> as a runtime Type for Gson, which erasure would otherwise
 * lose.
 */
package app.chat2;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class RecordPartListTypeToken2 extends TypeToken<List<RecordPartListItem>> {
    public RecordPartListTypeToken2() {
    }
}
