package camera;

/** Hands out the item it was built for. */
public interface ItemSource {
    SourceItem getItem();
}
