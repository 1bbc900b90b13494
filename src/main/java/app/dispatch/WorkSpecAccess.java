package app.dispatch;

import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;

/**
 * The work specs the schedulers are handed, read from WorkManager's spec table.
 */
public final class WorkSpecAccess {
    /** How many specs at most are read for schedulers without a slot limit. */
    public static final int MAX_GREEDY_LIMIT = 200;
    public final WorkSpecDao dao;

    public WorkSpecAccess(WorkSpecDao dao) {
        this.dao = dao;
    }

    public ArrayList getRunnableWork() {
        return new ArrayList(dao.getAllEligibleWorkSpecsForScheduling(MAX_GREEDY_LIMIT));
    }

    public ArrayList getEligibleWork(int limit) {
        return new ArrayList(dao.getEligibleWorkForScheduling(limit));
    }

    public ArrayList getScheduledWork() {
        return new ArrayList(dao.getScheduledWork());
    }

    public void setLastScheduledAt(long time, String workSpecId) {
        dao.markWorkSpecScheduled(workSpecId, time);
    }
}
