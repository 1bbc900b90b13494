/*
 * Single-method callback that receives a result of any type.
 */
package app.speech2;

public interface ResultCallback3 {
    void onResult(Object result);
}
