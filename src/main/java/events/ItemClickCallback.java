package events;

/**
 * A list adapter's item-click host: ClickDispatcher finds the screen (target) that handles the
 * click of an item through it. kind tells the screens apart.
 */
public final class ItemClickCallback {
    public final int kind;
    public final Object target;

    public ItemClickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
