package app.chat2;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import wa.a_2;

/**
 * Holds List<RecordPartListItem> as the superclass type argument, so getType() can report it.
 */
class RecordPartListTypeToken2 extends a_2<List<RecordPartListItem>> {
    public RecordPartListTypeToken2() {
    }
}
