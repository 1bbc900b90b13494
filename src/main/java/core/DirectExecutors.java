package core;

import executor.CallHandler;

/** Executors for callbacks that may run on the caller's thread. */
public final class DirectExecutors {
    private DirectExecutors() {
    }

    /** Runs each task at once on the thread that hands it over. */
    public static CallHandler direct() {
        return Runnable::run;
    }
}
