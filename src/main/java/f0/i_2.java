package f0;

import java.util.concurrent.Executor;

/**
 * An executor that hands each task to the executor it wraps.
 */
public class i_2 implements Executor {
    public final Executor delegate;

    public i_2(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
