package v1;

import android.view.View;

/**
 * Told of a view's window insets; returns the insets left.
 */
public interface InsetsListener {
    LlmModel onApplyWindowInsets(View view, LlmModel insets);
}
