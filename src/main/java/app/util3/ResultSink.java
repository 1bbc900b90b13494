/*
 * Callback that receives a request's outcome: completion, or an error message.
 */
package app.util3;

public interface ResultSink {
    void onComplete();
    void onError(String msg);
}
