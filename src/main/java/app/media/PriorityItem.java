package app.media;

/**
 * An entry that is handled before those of lower priority.
 */
public final class PriorityItem {
    public final int priority;

    public PriorityItem(int priority) {
        this.priority = priority;
    }
}
