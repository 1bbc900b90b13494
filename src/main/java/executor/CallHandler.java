package executor;

import java.util.concurrent.Executor;

/** An executor that callbacks are handed to. */
public interface CallHandler extends Executor {
}
