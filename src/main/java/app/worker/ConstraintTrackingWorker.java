package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.future.SettableResult;

/**
 * Runs the worker named in its input once that work's constraints are met (TaskRunnable kind 27):
 * its context, its parameters, the platform's parameters handed to the delegate, the lock guarding
 * constraintsLost (constraints lost while the delegate ran), its result and the delegate.
 */
public class ConstraintTrackingWorker {
    public final Context context;
    public final WorkParams params;
    public final WorkerParameters platformParams;
    public final Object lock = new Object();
    public boolean constraintsLost;
    public final SettableResult result = new SettableResult();
    public DelegateWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkParams params, WorkerParameters platformParams) {
        this.context = context;
        this.params = params;
        this.platformParams = platformParams;
    }
}
