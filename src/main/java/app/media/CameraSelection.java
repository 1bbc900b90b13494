package app.media;

import java.util.LinkedHashSet;

/** Which camera a use case binds to: the filters a camera must pass, in order. */
public final class CameraSelection {
    public final LinkedHashSet filters;

    public CameraSelection(LinkedHashSet filters) {
        this.filters = filters;
    }
}
