package usecase;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs the use cases of one session; scheduler times their steps.
 */
public final class UseCaseManager {

    public final ScheduledExecutorService scheduler;

    public UseCaseManager(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }
}
