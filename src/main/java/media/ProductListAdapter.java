package media;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player's media source as its load listeners see it: the event and DRM dispatchers and the
 * timeline shown.
 */
public class ProductListAdapter {
    public final AppLog2 eventDispatcher = new AppLog2(new CopyOnWriteArrayList<>(), 0, null);
    public final AppLog2 drmEventDispatcher = new AppLog2(new CopyOnWriteArrayList<>(), 0, null);
    public ArrayAsListHelper timeline = new ArrayAsListHelper(null);
}
