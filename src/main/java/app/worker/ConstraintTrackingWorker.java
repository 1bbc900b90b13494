package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.future.SettableResult;

/**
 * Runs the worker named in its input once that work's constraints are met (TaskRunnable kind 27):
 * a its context, b its parameters, e the platform's parameters handed to the delegate, f the lock
 * guarding g (constraints lost while the delegate ran), h_2 its result and i the delegate.
 */
public class ConstraintTrackingWorker {
    public final Context a;
    public final WorkParams b;
    public final WorkerParameters e;
    public final Object f = new Object();
    public boolean g;
    public final SettableResult h_2 = new SettableResult();
    public DelegateWorker i;

    public ConstraintTrackingWorker(Context context, WorkParams params, WorkerParameters platformParams) {
        this.a = context;
        this.b = params;
        this.e = platformParams;
    }
}
