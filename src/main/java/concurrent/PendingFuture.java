package concurrent;

import java.util.concurrent.Future;

/** A pending result that DispatchTask kind 22 cancels when its time is up. */
public interface PendingFuture<V> extends Future<V> {
}
