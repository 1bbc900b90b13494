/*
 * A scope coroutine whose child-failure hook cancels this coroutine itself with the child's
 * exception, so a failing child cancels the whole scope.
 */
package app.coroutines.impl;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import app.functional.FunctionBase;

public final class ExceptionAwareJob extends ScopeCoroutine<Object> {
    @Override
    public final boolean childCancelled(Throwable exception) {
        return cancelCoroutine(exception);
    }

    public ExceptionAwareJob(CoroutineContext parentJob, FunctionBase block) {
        super(parentJob, block);
    }
}
