package app.coroutines.impl;

public final class ResultWrapperContinuation extends app.functional.BaseContinuation {
    public Object result;
    public int bits;
    public final SuspendingTask owner;

    public ResultWrapperContinuation(SuspendingTask owner, app.functional.BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWithResult(Object result) {
        this.result = result;
        bits |= -2147483648;
        return owner.execute(null, this);
    }
}
