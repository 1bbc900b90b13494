package app.concurrent;

import java.util.concurrent.Executor;

/** An executor chosen by kind; every kind runs the task at once on the calling thread. */
public final class ResultListener implements Executor {
    public final int kind;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
