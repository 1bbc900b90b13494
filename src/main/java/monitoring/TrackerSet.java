/*
 * Holds four constraint trackers as untyped, mutable objects that the constructor fills and any
 * caller may later replace.
 */
package monitoring;

/**
 * The constraint trackers work is checked against.
 */
public class TrackerSet {
    public Object chargingTracker;
    public Object batteryTracker;
    public Object storageTracker;
    public Object networkTracker;

    /**
     * Arguments go charging, battery, storage, network; since all are Object, swapped arguments
     * still compile.
     */
    public TrackerSet(Object chargingTracker, Object batteryTracker, Object storageTracker, Object networkTracker) {
        this.chargingTracker = chargingTracker;
        this.batteryTracker = batteryTracker;
        this.storageTracker = storageTracker;
        this.networkTracker = networkTracker;
    }
}
