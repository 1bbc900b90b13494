package app.resolution;

import android.util.Size;

import java.util.List;

/** How a use case picks its resolution: aspect ratio, aimed size, and an optional filter of the candidates. */
public final class ResolutionSelection {
    /** Narrows or reorders the candidate sizes. */
    public interface Filter {
        List<Size> filter(List<Size> sizes, int rotationDegrees);
    }

    public final ResolutionMode mode;
    public final SizeSelector sizeSelector;
    public final Filter filter;

    public ResolutionSelection(ResolutionMode mode, SizeSelector sizeSelector, Filter filter) {
        this.mode = mode;
        this.sizeSelector = sizeSelector;
        this.filter = filter;
    }
}
