/*
 * Contract for scheduling work specs, cancelling them by id, and reporting limited slots.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

public interface Scheduler {
    boolean hasLimitedSchedulingSlots();

    void schedule(WorkSpec... workSpecs);

    void cancel(String workSpecId);
}
