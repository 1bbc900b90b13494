package app.coroutines.impl;

import kotlin.coroutines.Continuation;

/**
 * A task whose step can suspend: execute returns its result, or the suspended marker when it goes
 * on later through the continuation (which then calls execute again with itself).
 */
public interface SuspendingTask {
    Object execute(Object input, Continuation continuation);
}
