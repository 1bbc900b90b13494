/*
 * Lazily creates one shared executor whose post method hands a Runnable to a Handler bound to the
 * main Looper. Both the singleton and that Handler use double-checked locking: a volatile read
 * first, then a recheck under a lock, so callers racing on first use build only one of each.
 */
package app.mainthread;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core2.BaseTaskExecutor;

/**
 * 主线程任务执行器
 * 提供线程切换功能，确保任务在主线程中执行
 */
public final class MainThreadExecutor extends BaseTaskExecutor {

    @Nullable
    public static volatile MainThreadExecutor instance;

    /**
     * 共享的执行器实例
     */
    public static final DispatchExecutor sharedExecutor = new DispatchExecutor(0);

    /**
     * 主 Handler 持有者
     */
    public final MainHandlerHolder handlerHolder = new MainHandlerHolder();

    /**
     * 获取 MainThreadExecutor 单例实例
     */
    @NonNull
    public static MainThreadExecutor getInstance() {
        // The volatile field is read once into a local, so the fast path costs a single volatile
        // read and returns without taking the class lock.
        MainThreadExecutor localInstance = instance;
        if (localInstance != null) {
            return localInstance;
        }
        synchronized (MainThreadExecutor.class) {
            localInstance = instance;
            if (localInstance == null) {
                localInstance = new MainThreadExecutor();
                instance = localInstance;
            }
        }
        return localInstance;
    }

    /**
     * 将任务提交到主线程执行，首次调用时创建主线程 Handler
     *
     * @param command 要执行的任务
     */
    public final void post(@NonNull Runnable command) {
        MainHandlerHolder holder = handlerHolder;
        // Outside the lock this check is only a shortcut; the recheck under holder.lock decides
        // whether createHandler runs.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(command);
    }
}
