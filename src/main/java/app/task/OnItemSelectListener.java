/*
 * Single-method callback that hands over one LanguageItem through onItemSelected.
 */
package app.task;

import app.voice.LanguageItem;

public interface OnItemSelectListener {
    void onItemSelected(LanguageItem languageItem);
}
