/*
 * Contract for a task given an AsrDataListener, then started, reset and finished.
 */
package app.speech2;

public interface TaskCallback {
    void setCallback(AsrDataListener callback);
    void finish();
    void reset();
    void start();
}
