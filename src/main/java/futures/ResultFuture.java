package futures;

/** A future set once: value holds its result, or a Cancellation once cancelled. */
public final class ResultFuture {
    public volatile Object value;

    public synchronized boolean setResult(Object result) {
        if (value != null) {
            return false;
        }
        value = result;
        notifyAll();
        return true;
    }

    public synchronized boolean cancel(boolean interrupt) {
        if (value != null) {
            return false;
        }
        value = new Cancellation(interrupt);
        notifyAll();
        return true;
    }
}
