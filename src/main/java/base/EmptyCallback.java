package base;

import app.callback2.OperationCallback;
import app.config2.ResultCallback;

/** A result callback for work whose outcome nobody acts on. */
public final class EmptyCallback implements ResultCallback, OperationCallback {
    @Override
    public void onResult(Object result) {
    }
}
