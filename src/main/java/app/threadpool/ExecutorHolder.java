package app.threadpool;

import com.blankj.utilcode.util.p_2;

public abstract class ExecutorHolder {
    /**
     * Created once when the class loads and shared by all callers.
     */
    public static final p_2 defaultPool = new p_2(1);
    /** Where finished background tasks report: the main thread, set on first use. */
    public static java.util.concurrent.Executor executor;
}
