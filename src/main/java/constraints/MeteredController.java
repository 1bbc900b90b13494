/*
 * Decides whether work that requires a metered network must keep waiting, reading network flag
 * bits from the tracker's state.
 */
package constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import tracker.ListenerHost;

/**
 * The metered network constraint.
 */
public class MeteredController extends ConstraintController {
    public MeteredController(ListenerHost tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object state) {
        // Work waits unless both the connected and metered bits are set. A null state gives flags
        // 0, so the work waits; connected without metered also waits.
        return (networkFlags(state) & ListenerHost.NETWORK_CONNECTED) == 0 || (networkFlags(state) & ListenerHost.NETWORK_METERED) == 0;
    }
}
