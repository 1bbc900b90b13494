package app.worker;

import app.future.ResultFuture;

/** A worker that a constraint-tracking worker runs once the constraints are met. */
public abstract class DelegateWorker {
    public abstract ResultFuture startWork();
}
