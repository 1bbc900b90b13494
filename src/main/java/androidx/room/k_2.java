package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A database's invalidation tracker as its refresh task (app.task.TaskRunnable kind 7) reads it:
 * the database a, the lock held while it is read, the pending-refresh flag f, the statement h_2
 * that clears the read flags, and the observers k; a() tells whether the database is open.
 */
public class k_2 {
    public final RoomDatabase a;
    public final Lock closeLock = new ReentrantLock();
    public final AtomicBoolean f = new AtomicBoolean(false);
    public SupportSQLiteStatement h_2;
    public final Map<Object, i_2> k = new LinkedHashMap<>();

    public k_2(RoomDatabase database) {
        this.a = database;
    }

    public boolean a() {
        return a.isOpen();
    }
}
