/*
 * Text watcher for the feedback fields: on each change it refreshes the submit button state, and
 * for kind 0 it also shows a character counter.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selviro.ai.ui.FeedbackActivity;

import ui.binding.FeedbackBinding;

public final class FeedbackTextWatcher implements TextWatcher {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // No branch acts here or in beforeTextChanged; only onTextChanged does work.
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i4) {
            case 0:
                int i5 = FeedbackActivity.DEFAULT_INT;
                ((FeedbackBinding) feedbackActivity.binding).countText.setText("(" + charSequence.length() + "/300)");
                FeedbackActivity.updateSubmitState(feedbackActivity);
                return;
            default:
                FeedbackActivity.updateSubmitState(feedbackActivity);
                return;
        }
    }
}
