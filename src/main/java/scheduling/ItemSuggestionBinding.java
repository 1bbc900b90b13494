package scheduling;

/**
 * The transport uploader's parts: its event store (store) and work scheduler (scheduler).
 */
public class ItemSuggestionBinding {
    public Object store;
    public Object scheduler;

    public ItemSuggestionBinding(Object store, Object scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
