package providers;

/**
 * Source handed to a content view holder; the holder keeps it beside the view.
 */
public interface Provider {
    Object get();
}
