package app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

/** Creates a delegate worker by class name; null when the class is missing or cannot be built. */
public final class WorkerCreator {

    private WorkerCreator() {
    }

    public static DelegateWorker create(Context context, String className, WorkerParameters params) {
        try {
            Class<?> type = Class.forName(className);
            if (!DelegateWorker.class.isAssignableFrom(type)) {
                return null;
            }
            return (DelegateWorker) type.getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (ReflectiveOperationException e) {
            WorkLogger.get().error("WorkerCreator", "Could not instantiate " + className);
            return null;
        }
    }
}
