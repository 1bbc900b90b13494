package app.core2;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * The text setter the data-bound rows call: the text is set only when it differs from what the
 * view shows, so rebinding an unchanged value leaves the view alone. A null text counts as empty.
 */
public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        if (TextUtils.equals(text == null ? "" : text, shown == null ? "" : shown)) {
            return;
        }
        view.setText(text);
    }
}
