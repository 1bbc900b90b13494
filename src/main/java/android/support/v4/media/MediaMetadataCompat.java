/*
 * Builds a static lookup from each full metadata key, which is the shared prefix plus a short
 * name, to its value type code, filled once when the class loads.
 */
package android.support.v4.media;

import maps.KeyValueMap;

/**
 * Media metadata keys and their value types (c): 0 a number, 1 text, 2 a bitmap, 3 a rating.
 */
public final class MediaMetadataCompat {
    public static final KeyValueMap c = new KeyValueMap();

    static {
        for (String key : new String[]{"TITLE", "ARTIST", "ALBUM", "AUTHOR", "WRITER", "COMPOSER", "COMPILATION", "DATE", "GENRE", "ALBUM_ARTIST", "ART_URI", "ALBUM_ART_URI", "DISPLAY_TITLE", "DISPLAY_SUBTITLE", "DISPLAY_DESCRIPTION", "DISPLAY_ICON_URI", "MEDIA_ID", "MEDIA_URI"}) {
            c.put("android.media.metadata." + key, 1);
        }
        // Flags such as ADVERTISEMENT and DOWNLOAD_STATUS are typed as numbers, not text.
        for (String key : new String[]{"DURATION", "YEAR", "TRACK_NUMBER", "NUM_TRACKS", "DISC_NUMBER", "BT_FOLDER_TYPE", "ADVERTISEMENT", "DOWNLOAD_STATUS"}) {
            c.put("android.media.metadata." + key, 0);
        }
        for (String key : new String[]{"ART", "ALBUM_ART", "DISPLAY_ICON"}) {
            c.put("android.media.metadata." + key, 2);
        }
        // Both rating keys share type 3, and no key is put twice, so no loop overrides another.
        c.put("android.media.metadata.USER_RATING", 3);
        c.put("android.media.metadata.RATING", 3);
    }
}
