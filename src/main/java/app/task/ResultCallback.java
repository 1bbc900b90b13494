/*
 * A callback that receives a status code and a message string.
 */
package app.task;

public interface ResultCallback {
    void onResult(int status, String message);
}
