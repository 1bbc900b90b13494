package app.track;

/**
 * A track as listed for choosing, kept in the order of its item's index.
 */
public final class TrackEntry {
    public final Item item;

    public TrackEntry(Item item) {
        this.item = item;
    }

    /** The listed item and its place in the list. */
    public static final class Item {
        public final int index;

        public Item(int index) {
            this.index = index;
        }
    }
}
