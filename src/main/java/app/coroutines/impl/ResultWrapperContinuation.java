/*
 * A continuation frame that stores the value it is resumed with and then re-enters its owner's
 * execute method, passing itself, so the suspended task carries on with that value.
 */
package app.coroutines.impl;

public final class ResultWrapperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int bits;
    public final SuspendingTask owner;

    public ResultWrapperContinuation(SuspendingTask owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in Integer.MIN_VALUE, which sets only the top bit of bits and leaves the lower bits
        // unchanged.
        bits |= -2147483648;
        return owner.execute(null, this);
    }
}
