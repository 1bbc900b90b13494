package work;

import androidx.work.ListenableWorker;

import futures.ResultFuture;

/** A worker started in the foreground: future is the task's own result, worker does the work. */
public final class ForegroundTask {
    public final ResultFuture future = new ResultFuture();
    public final ListenableWorker worker;

    public ForegroundTask(ListenableWorker worker) {
        this.worker = worker;
    }
}
