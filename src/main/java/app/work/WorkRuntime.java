package app.work;

import android.content.Context;

import java.util.concurrent.Executors;

import app.common.SharedHolder;
import app.coroutines.TaskDispatcher;
import app.workdb.SpecDao;

/** The app's work runtime: its spec database, the constraint trackers and the task executor. */
public final class WorkRuntime {
    private static WorkRuntime instance;

    /** The runtime's store of work specs. */
    public static final class Database {
        private final SpecDao specDao = new SpecDao();

        public SpecDao workSpecDao() {
            return specDao;
        }
    }

    /** Runs the runtime's background tasks. */
    public static final class TaskExecutor {
        public final TaskDispatcher dispatcher = new TaskDispatcher(Executors.newSingleThreadExecutor());
    }

    public final Context context;
    public final Database database = new Database();
    public final SharedHolder trackers = new SharedHolder();
    public final TaskExecutor taskExecutor = new TaskExecutor();

    private WorkRuntime(Context context) {
        this.context = context;
    }

    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            instance = new WorkRuntime(context.getApplicationContext());
        }
        return instance;
    }
}
