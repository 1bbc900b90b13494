/*
 * One controller class covers five constraints, chosen by type. hasConstraint picks the WorkSpec
 * requirement to check. isConstrained reads network flag bits for types 2 and 3, and a Boolean
 * state for all other types.
 */
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import battery.BatteryStateTracker;
import tracker.ListenerHost;

/**
 * The charging (0), battery not low (1), network connected (2), unmetered (3) and storage not low
 * (4) constraints.
 */
public class TrackerController extends ConstraintController {
    /**
     * The constraint kind, 0 to 4. Any value outside 0 to 3 behaves as storage not low in
     * hasConstraint.
     */
    public final int type;

    public TrackerController(ListenerHost tracker, int type) {
        super(tracker);
        this.type = type;
    }

    public TrackerController(BatteryStateTracker tracker) {
        // A battery tracker always gets type 1 (battery not low).
        this(tracker, 1);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        switch (type) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            // Type 4, and any unknown type, checks the storage-not-low requirement.
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isConstrained(Object state) {
        switch (type) {
            case 2:
                // Both the connected and validated bits must be set. Connected without validated
                // still makes the work wait.
                return (networkFlags(state) & (ListenerHost.NETWORK_CONNECTED | ListenerHost.NETWORK_VALIDATED)) != (ListenerHost.NETWORK_CONNECTED | ListenerHost.NETWORK_VALIDATED);
            case 3:
                // Unmetered work waits when there is no connection or when the metered bit is set.
                return (networkFlags(state) & ListenerHost.NETWORK_CONNECTED) == 0 || (networkFlags(state) & ListenerHost.NETWORK_METERED) != 0;
            default:
                // Types 0, 1 and 4 expect a Boolean. Only Boolean.TRUE lets the work run; null,
                // false or any other object makes it wait.
                return !Boolean.TRUE.equals(state);
        }
    }
}
