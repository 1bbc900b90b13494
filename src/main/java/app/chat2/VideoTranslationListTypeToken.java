/*
 * Gson type token that captures the generic type List<VideoTranslationListItem> for video
 * translation lists.
 */
package app.chat2;

import com.selviro.ai.data.VideoTranslationListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class VideoTranslationListTypeToken extends
  TypeToken<List<VideoTranslationListItem>> {

  public VideoTranslationListTypeToken() {}
}
