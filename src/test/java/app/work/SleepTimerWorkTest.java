package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.idleUntil;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calralix.audio.App;
import com.calralix.audio.ui.WhiteNoiseControlActivity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.viewmodel.PollingViewModel;

/** The white-noise sleep timer schedules a one-time work that runs when the chosen time is up. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerWorkTest {
    @Before
    public void initWorkManager() {
        Context context = RuntimeEnvironment.getApplication();
        // As WorkManager's test helper does: its in-memory database, tasks run on the calling thread.
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Runnable::run), true));
    }

    @After
    public void resetWorkManager() {
        WorkManagerImpl.setDelegate(null);
        PollingViewModel.lastPollMillis = 0L;
        if (PollingViewModel.pollTask != null) {
            PollingViewModel.pollTask.cancel(false);
        }
    }

    /** Picks a time on the control screen's timer wheel and confirms it. */
    private static void chooseTimer(WhiteNoiseControlActivity activity, int hours, int minutes) {
        activity.findViewById(com.calralix.audio.R.id.cl_stoptime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeWheelLayout wheel = activity.timerState.getDialog().findViewById(com.calralix.audio.R.id.time_picker);
        // The hour wheel comes first, then its label and the minute wheel.
        ((NumberPicker) wheel.getChildAt(0)).setValue(hours);
        ((NumberPicker) wheel.getChildAt(2)).setValue(minutes);
        activity.timerState.getDialog().findViewById(com.calralix.audio.R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timerChosenOnTheControlScreenRunsTheStopWorkWhenDue() throws Exception {
        WhiteNoiseControlActivity activity = Robolectric.buildActivity(WhiteNoiseControlActivity.class).setup().get();
        chooseTimer(activity, 0, 1);

        WorkManager workManager = WorkManager.getInstance(activity);
        assertEquals(WorkInfo.State.ENQUEUED, state(workManager));
        // When the time is up, the system starts the job that WorkManager scheduled.
        JobInfo job = ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(60L, Math.round(job.getMinLatencyMillis() / 1000.0));
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        service.onBind(new Intent());
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager));
    }

    /** A zero time switches the timer off: the stop that was scheduled is called off, the timer row stays. */
    @Test
    public void zeroTimeCancelsTheScheduledStop() throws Exception {
        WhiteNoiseControlActivity activity = Robolectric.buildActivity(WhiteNoiseControlActivity.class).setup().get();
        chooseTimer(activity, 1, 30);
        WorkManager workManager = WorkManager.getInstance(activity);
        assertEquals(WorkInfo.State.ENQUEUED, state(workManager));

        chooseTimer(activity, 0, 0);
        assertEquals(WorkInfo.State.CANCELLED, state(workManager));
        // Once no time is left, the timer row stays on the screen to set it again.
        idleUntil(() -> activity.binding.tvStoptime.getVisibility() == View.GONE);
        assertTrue(activity.binding.clStoptime.isShown());
    }

    /** A new time chosen while a timer runs replaces it: the stop comes after the new time, as the screen counts. */
    @Test
    public void newTimeReplacesTheRunningTimer() throws Exception {
        WhiteNoiseControlActivity activity = Robolectric.buildActivity(WhiteNoiseControlActivity.class).setup().get();
        chooseTimer(activity, 1, 30);
        chooseTimer(activity, 0, 1);

        assertEquals(WorkInfo.State.ENQUEUED, state(WorkManager.getInstance(activity)));
        List<JobInfo> jobs = ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(60L, Math.round(jobs.get(0).getMinLatencyMillis() / 1000.0));
    }

    /** In the app nothing sets WorkManager up beforehand: the timer starts the app's own, which schedules the stop. */
    @Test
    public void timerStartsTheAppsOwnWorkManager() throws Exception {
        WorkManagerImpl.setDelegate(null);
        ((App) RuntimeEnvironment.getApplication()).initServices();
        WhiteNoiseControlActivity activity = Robolectric.buildActivity(WhiteNoiseControlActivity.class).setup().get();
        chooseTimer(activity, 0, 1);

        assertEquals(WorkInfo.State.ENQUEUED, state(WorkManager.getInstance(activity)));
    }

    private static WorkInfo.State state(WorkManager workManager) throws Exception {
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("WhiteNoiseViewModel").get();
        assertEquals(1, infos.size());
        return infos.get(0).getState();
    }
}
