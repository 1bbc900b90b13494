package app.wrapper;

/**
 * One pending result of the wrapper's result list.
 */
public class ResultCallback {
    public Object result;
}
