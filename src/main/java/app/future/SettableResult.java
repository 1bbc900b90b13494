package app.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A result set once by its producer. Listeners added before it is set run when it is set; those
 * added afterwards run at once.
 */
public class SettableResult implements ResultFuture {
    public volatile Object value;
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;

    /** Stores the value and runs the listeners; false when a value was already set. */
    public boolean set(Object result) {
        List<Object[]> toRun;
        synchronized (listeners) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    /** Follows another result: takes its value once that one is there. */
    public void setFuture(ResultFuture other) {
        other.addListener(() -> set(other instanceof SettableResult ? ((SettableResult) other).value : null), Runnable::run);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }
}
