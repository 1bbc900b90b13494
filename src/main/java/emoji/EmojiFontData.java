package emoji;

import android.graphics.Typeface;

/** The emoji font once loaded: its typeface and metadata. */
public final class EmojiFontData {
    public final Typeface typeface;
    public final Object metadata;

    public EmojiFontData(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
