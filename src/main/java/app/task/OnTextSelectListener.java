/*
 * Single-method callback taking one String, held in CountryCodeDialog's listener field.
 */
package app.task;

public interface OnTextSelectListener {
    void onTextSelected(String value);
}
