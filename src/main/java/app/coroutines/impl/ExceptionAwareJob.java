package app.coroutines.impl;

import app.coroutines.context.ExecutionContext;
import app.coroutines.internal.ScopedCoroutine;
import app.functional.FunctionBase;

public final class ExceptionAwareJob extends ScopedCoroutine {
    @Override
    public final boolean handleChildCancellation(Throwable exception) {
        return cancelWithCause(exception);
    }

    public ExceptionAwareJob(ExecutionContext parentJob, FunctionBase block) {
        super(parentJob, block);
    }
}
