package app.mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.compat.AsyncHandlers;
import app.concurrent.PoolThreadFactory;
import app.core2.BaseTaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程 Handler 持有者
 * 负责管理主线程的 Handler 和执行器
 */
public final class MainHandlerHolder extends BaseTaskExecutor {

    /**
     * 主线程 Handler 实例，首次使用时创建
     */
    public volatile Handler mainHandler;

    /**
     * 同步锁对象
     */
    @NonNull
    public final Object lock = new Object();

    /**
     * 固定 4 个线程的执行器
     */
    @NonNull
    public final ExecutorService executor = Executors.newFixedThreadPool(
            4,
            new PoolThreadFactory(1)
    );

    /**
     * 创建 Handler 实例
     * 根据 Android 版本选择合适的创建方式
     *
     * @param looper 要绑定的 Looper
     * @return 创建的 Handler 实例
     */
    public static Handler createHandler(@NonNull Looper looper) {
        // Android 9.0 (API 28) 及以上，使用 createAsync 方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the async Handler comes from AsyncHandlers.createAsync. Below that, the
            // three-argument constructor is reached by reflection with async set to true. Any
            // reflective failure falls back to a plain Handler, whose messages are synchronous and
            // wait behind sync barriers on the looper.
            return AsyncHandlers.createAsync(looper);
        }

        // Android 8.1 及以下，尝试使用反射调用 async 构造函数
        try {
            // 获取带有 Looper、Callback 和 async 标志的构造函数
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                    Looper.class,
                    Handler.Callback.class,
                    boolean.class
            );
            // 创建 Handler 实例，设置 async 为 true
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
            // 反射失败则使用普通构造方式
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            // 反射调用异常则使用普通构造方式
            return new Handler(looper);
        }
    }

}
