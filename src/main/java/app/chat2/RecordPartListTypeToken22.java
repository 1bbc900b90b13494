/*
 * Gson type token that captures the generic type List<RecordPartListItem> for record part lists.
 */
package app.chat2;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class RecordPartListTypeToken22 extends TypeToken<List<RecordPartListItem>> {

  public RecordPartListTypeToken22() {}
}
