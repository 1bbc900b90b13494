package concurrent;

import java.util.concurrent.Future;

/** A request's future result, cancelled together with its request (DeferredActionRunnable kind 24). */
public interface RequestListener<V> extends Future<V> {
}
