/*
 * Decides whether work that requires a network that is not roaming must keep waiting, using the
 * tracker's network flag bits.
 */
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import tracker.ListenerHost;

/**
 * The not-roaming network constraint.
 */
public class NotRoamingController extends ConstraintController {
    public NotRoamingController(ListenerHost tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object state) {
        // Work waits when there is no connection or when the roaming bit is set. For example,
        // connected and roaming flags make it wait. A null state reads as 0, so it is not
        // connected and the work waits.
        return (networkFlags(state) & ListenerHost.NETWORK_CONNECTED) == 0 || (networkFlags(state) & ListenerHost.NETWORK_ROAMING) != 0;
    }
}
