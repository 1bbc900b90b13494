package analytics.trigger;

/**
 * The registry of report triggers.
 */
public final class TriggerRegistry {
    public static final TriggerRegistry INSTANCE = new TriggerRegistry();
}
