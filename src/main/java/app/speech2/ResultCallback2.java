/*
 * Callback that receives one result payload, typed only as Object.
 */
package app.speech2;

public interface ResultCallback2 {

    void onResult(Object payload);
}
