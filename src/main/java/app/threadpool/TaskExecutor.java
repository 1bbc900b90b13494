/*
 * Submits LogUploadTask objects to pools cached by type and priority; execute always uses type -1
 * and priority 5, so every task lands in the same pool. runningTasks records each submitted task
 * with its pool, and a task object submitted again is logged and dropped instead of run twice.
 */
package app.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ui.listeners.LogUploadTask;

import com.blankj.utilcode.util.j_2;

import f0.ResultListener;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public abstract class TaskExecutor {

    public static ResultListener listener;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final HashMap<Integer, ConcurrentHashMap<Integer, ExecutorService>> executorPools =
            new HashMap<>();
    public static final ConcurrentHashMap<LogUploadTask, ExecutorService> runningTasks =
            new ConcurrentHashMap<>();

    static {
        Runtime.getRuntime().availableProcessors();
        new Timer();
    }

    public static void execute(final LogUploadTask task) {
        int type = -1;
        int priority = 5;
        ExecutorService pool;
        // One pool is kept per type and priority; it is created on first use.
        synchronized (executorPools) {
            ConcurrentHashMap<Integer, ExecutorService> poolMap = executorPools.get(type);
            if (null == poolMap) {
                poolMap = new ConcurrentHashMap<>();
                pool = j_2.a();
                poolMap.put(priority, pool);
                executorPools.put(type, poolMap);
            } else {
                pool = poolMap.get(priority);
                if (null == pool) {
                    pool = j_2.a();
                    poolMap.put(priority, pool);
                }
            }
        }
        // The check and the put share one lock, so two threads submitting the same task at once
        // cannot both get past it.
        synchronized (runningTasks) {
            if (runningTasks.get(task) != null) {
                Log.e("ThreadUtils", "Task can only be executed once.");
                return;
            }
            runningTasks.put(task, pool);
        }
        // Submitted after both locks are released, so a slow submit does not block other callers.
        pool.execute(task);
    }
}
