package app.worker;

/** A worker's result: the work is to be run again later. */
public final class RetryResult {
}
