package typeface;

import android.content.Context;
import android.graphics.Typeface;

import emoji.FontResult;

/** Builds a typeface from fetched font files. */
public final class FontBuilder {
    public static final FontBuilder instance = new FontBuilder();

    /** The typeface of the first result's file; null when there is none or it cannot be read. */
    public Typeface create(Context context, FontResult[] results, int style) {
        if (results.length == 0 || results[0].path == null) {
            return null;
        }
        try {
            return Typeface.create(Typeface.createFromFile(results[0].path), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
