package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.task2.TaskRunnable2;

/**
 * pollTask is static, so starting a poll from any instance cancels the one already scheduled.
 * The instances share one scheduler thread, and a countdown outlives its screen, so that the
 * next screen restores lastPollMillis.
 */
public class PollingViewModel extends ViewModel {
    public final MutableLiveData pollLive;
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture pollTask;
    public static long lastPollMillis;

    public PollingViewModel() {
        this.pollLive = new MutableLiveData();
    }

    public final void startPolling(long intervalMillis) {
        Future currentTask = pollTask;
        if (currentTask != null && !currentTask.isCancelled()) {
            // cancel(false) lets a pass that is already running finish.
            pollTask.cancel(false);
        }
        long[] intervalArray = new long[]{intervalMillis};
        TaskRunnable2 task = new TaskRunnable2(29, this, intervalArray, false);
        TimeUnit unit = TimeUnit.SECONDS;
        // First run is immediate, then once per second. intervalMillis reaches the task only
        // through the array.
        pollTask = scheduler.scheduleAtFixedRate(task, 0L, 1L, unit);
    }
}
