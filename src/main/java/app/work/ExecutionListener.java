package app.work;

import app.dispatch.GenerationalWorkId;

public interface ExecutionListener {
    /**
     * Called with the finished work's id and whether it needs rescheduling.
     */
    void onExecuted(GenerationalWorkId generationalId, boolean needsReschedule);
}
