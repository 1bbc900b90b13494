package battery;

import tracker.ListenerHost;

/**
 * Tracks whether the battery is not low.
 */
public class BatteryStateTracker extends ListenerHost {
    public BatteryStateTracker(boolean notLow) {
        super(notLow);
    }
}
