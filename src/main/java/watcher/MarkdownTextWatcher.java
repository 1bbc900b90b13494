/*
 * Forwards every TextWatcher callback unchanged to a watcher that Markwon builds from the given
 * editor, so an EditText carrying this one has its markdown styled as it is typed.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import editor.ItemSuggestionBinding;

import io.noties.markwon.editor.MarkwonEditorTextWatcher;

/** Re-styles the summary's markdown after each edit, through Markwon's editor. */
public final class MarkdownTextWatcher implements TextWatcher {

    private final TextWatcher styler;

    public MarkdownTextWatcher(ItemSuggestionBinding markdownEditor) {
        // withProcess styles on the calling thread, so long text is styled on the UI thread.
        styler = MarkwonEditorTextWatcher.withProcess(markdownEditor.editor);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        styler.beforeTextChanged(text, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        styler.onTextChanged(text, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable text) {
        styler.afterTextChanged(text);
    }
}
