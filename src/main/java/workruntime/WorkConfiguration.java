package workruntime;

/**
 * How background work is run: its clock and how many specs a slot-limited scheduler takes at once.
 */
public final class WorkConfiguration {
    public final WorkClock clock;
    public final int schedulerLimit;

    public WorkConfiguration(WorkClock clock, int schedulerLimit) {
        this.clock = clock;
        this.schedulerLimit = schedulerLimit;
    }
}
