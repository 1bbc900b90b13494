/*
 * Hands each finished-execution notification to the executor as a kind 0 TaskRunner, which cancels
 * that work spec in every scheduler and then reschedules eligible work from the database.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.WorkGenerationalId;

import workruntime.WorkConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionDispatcher implements ExecutionListener {
    public final WorkConfiguration configuration;
    public final WorkDatabase database;
    public final Executor executor;
    public final List schedulers;

    public ExecutionDispatcher(Executor executor, List schedulers, WorkConfiguration configuration,
            WorkDatabase database) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.database = database;
    }

    @Override // app.work.ExecutionListener
    public final void onExecuted(WorkGenerationalId generationalId, boolean needsReschedule) {
        // Argument order matters: TaskRunner case 0 casts first to the scheduler list, second to
        // the id, third to the configuration and fourth to the database.
        executor.execute(new TaskRunner(schedulers, generationalId, configuration, database, 0));
    }
}
