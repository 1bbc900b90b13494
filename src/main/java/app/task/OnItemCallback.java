/*
 * Single-method callback that hands a LanguageItem to its implementer.
 */
package app.task;

import app.voice.LanguageItem;

public interface OnItemCallback {
    void onItemCallback(LanguageItem languageItem);
}
