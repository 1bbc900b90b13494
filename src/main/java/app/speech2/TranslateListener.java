/*
 * Narrows ResultCallback4 to one onResult; TranslationCallbacks passes it TranslateData.
 */
package app.speech2;

public interface TranslateListener extends ResultCallback4 {
    void onResult(Object obj);
}
