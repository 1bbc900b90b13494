/*
 * Pushes pending work from the work database out to a list of Scheduler implementations. Inside
 * one transaction it stamps runnable and eligible work with the current time, then reads the
 * already-scheduled work. After the transaction it sends the combined runnable plus eligible list
 * to schedulers with limited slots, and the scheduled list to all the others.
 */
package app.work;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import app.dispatch.WorkSpecAccess;

import workruntime.WorkClock;
import workruntime.WorkConfiguration;
import workruntime.WorkLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Schedulers {
    public static final String TAG = WorkLogger.tagWithPrefix("Schedulers");

    /**
     * Writes one System.currentTimeMillis value to every spec in the list, so a batch shares a
     * timestamp. clock.getClass() throws NullPointerException if clock is null. An empty list
     * touches neither the clock nor the DAO.
     */
    public static void markScheduled(WorkSpecAccess workSpecDao, WorkClock clock, ArrayList workSpecs) {
        if (workSpecs.size() > 0) {
            clock.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = workSpecs.iterator();
            while (it.hasNext()) {
                workSpecDao.setLastScheduledAt(currentTimeMillis, ((WorkSpec) it.next()).id);
            }
        }
    }

    public static void scheduleEligible(WorkConfiguration configuration, WorkDatabase workDatabase, List schedulers) {
        // A null or empty scheduler list leaves nothing to dispatch, so no transaction is begun.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        WorkSpecAccess workSpecAccess = new WorkSpecAccess(workDatabase.workSpecDao());
        // Stamping and reading share one transaction. If any step throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the stamps back.
        workDatabase.beginTransaction();
        ArrayList eligibleWork;
        ArrayList scheduledWork;
        try {
            ArrayList runnableWork = workSpecAccess.getRunnableWork();
            markScheduled(workSpecAccess, configuration.clock, runnableWork);
            eligibleWork = workSpecAccess.getEligibleWork(configuration.schedulerLimit);
            markScheduled(workSpecAccess, configuration.clock, eligibleWork);
            // Example: 2 runnable and 3 eligible specs give limited-slot schedulers an array of 5.
            eligibleWork.addAll(runnableWork);
            scheduledWork = workSpecAccess.getScheduledWork();
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Schedulers with limited slots get the eligible work, the others get the scheduled work.
        if (eligibleWork.size() > 0) {
            WorkSpec[] workSpecArr = (WorkSpec[]) eligibleWork.toArray(new WorkSpec[eligibleWork.size()]);
            Iterator it = schedulers.iterator();
            while (it.hasNext()) {
                Scheduler scheduler = (Scheduler) it.next();
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(workSpecArr);
                }
            }
        }
        if (scheduledWork.size() > 0) {
            WorkSpec[] workSpecArr2 = (WorkSpec[]) scheduledWork.toArray(new WorkSpec[scheduledWork.size()]);
            Iterator it2 = schedulers.iterator();
            while (it2.hasNext()) {
                Scheduler scheduler2 = (Scheduler) it2.next();
                if (!scheduler2.hasLimitedSchedulingSlots()) {
                    scheduler2.schedule(workSpecArr2);
                }
            }
        }
    }
}
