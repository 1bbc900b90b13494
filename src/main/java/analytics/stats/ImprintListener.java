package analytics.stats;

/**
 * Implemented by ImprintChangeHandler, which handles every key alike.
 */
public interface ImprintListener {
    /**
     * Called when an imprint value changes.
     * @param key imprint key
     * @param value imprint value
     */
    void onImprintChanged(String key, String value);
}
