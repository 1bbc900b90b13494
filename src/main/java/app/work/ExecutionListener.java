/*
 * Callback invoked when a generation of work finishes executing.
 */
package app.work;

import androidx.work.impl.model.WorkGenerationalId;

public interface ExecutionListener {
    void onExecuted(WorkGenerationalId generationalId, boolean needsReschedule);
}
