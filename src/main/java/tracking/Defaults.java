package tracking;

/** What a constraint-tracking worker logs when its constraints are no longer met. */
public final class Defaults {
    public static final String MESSAGE = "Constraints not met for delegate; cancelling";

    private Defaults() {
    }
}
