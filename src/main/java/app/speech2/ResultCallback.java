/*
 * Single-method callback that hands a result to its receiver as a plain Object.
 */
package app.speech2;

public interface ResultCallback {
    void onResult(Object obj);
}
