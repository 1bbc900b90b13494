/*
 * Callback that receives a changed key with its new value.
 */
package analytics.stats;

public interface ValueCallback2 {
    void onValueChanged(String key, String value);
}
