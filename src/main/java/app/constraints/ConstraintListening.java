package app.constraints;

import androidx.work.impl.model.WorkSpec;

import app.coroutines.CancellableJob;
import app.coroutines.TaskDispatcher;
import app.tracking.ConstraintChecker;
import app.worker.ConstraintTrackingWorker;

/**
 * Watches a work spec's constraints while its delegate runs: when they stop holding, the worker
 * is marked (constraintsLost, under its lock) so that a failure of the delegate is retried instead.
 */
public final class ConstraintListening {

    private ConstraintListening() {
    }

    public static CancellableJob listen(ConstraintChecker checker, WorkSpec spec, TaskDispatcher dispatcher, ConstraintTrackingWorker worker) {
        final boolean[] cancelled = new boolean[1];
        dispatcher.executor.execute(() -> {
            if (!cancelled[0] && !checker.allMet(spec)) {
                synchronized (worker.lock) {
                    if (!cancelled[0]) {
                        worker.constraintsLost = true;
                    }
                }
            }
        });
        return cause -> {
            synchronized (worker.lock) {
                cancelled[0] = true;
            }
        };
    }
}
