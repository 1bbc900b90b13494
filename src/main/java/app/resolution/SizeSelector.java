package app.resolution;

import android.util.Size;

/** The size a use case aims at; without one it takes the highest available. */
public final class SizeSelector {
    public static final SizeSelector DEFAULT = new SizeSelector(null);

    public final Size boundSize;

    public SizeSelector(Size boundSize) {
        this.boundSize = boundSize;
    }
}
