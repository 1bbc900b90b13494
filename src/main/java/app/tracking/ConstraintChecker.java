/*
 * Checks a WorkManager WorkSpec's constraints against flags held in a SharedHolder: a constraint
 * the spec does not require passes, and a required one passes only when its matching flag is true.
 */
package app.tracking;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import app.common.SharedHolder;

/** Tells whether every constraint of a work spec holds in the trackers' current states. */
public final class ConstraintChecker {
    public final SharedHolder trackers;

    public ConstraintChecker(SharedHolder trackers) {
        this.trackers = trackers;
    }

    public boolean allMet(WorkSpec spec) {
        Constraints constraints = spec.constraints;
        // Any required network type passes on networkConnected alone, so a spec asking for a
        // specific kind of network passes on any connection.
        return (constraints.getRequiredNetworkType() == NetworkType.NOT_REQUIRED || trackers.networkConnected)
                && (!constraints.requiresCharging() || trackers.charging)
                && (!constraints.requiresBatteryNotLow() || trackers.batteryNotLow)
                && (!constraints.requiresStorageNotLow() || trackers.storageNotLow)
                && (!constraints.requiresDeviceIdle() || trackers.deviceIdle);
    }
}
