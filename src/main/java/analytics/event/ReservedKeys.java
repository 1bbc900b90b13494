package analytics.event;

/** Keys the event report writes itself, which an event's own name or parameters may not use. */
public final class ReservedKeys {
    public static final String[] NAMES = {"id", "ts", "du", "ds", "pn", "__i", "_$sp", "$st_fl"};

    private ReservedKeys() {
    }
}
