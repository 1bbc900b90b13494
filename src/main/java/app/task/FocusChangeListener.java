/*
 * Handles focus changes for two kinds of owner: when the language selector's field gains focus its
 * bottom sheet is pulled fully open, and when no EditText of a given group holds focus any more
 * the soft keyboard is hidden.
 */
package app.task;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calralix.audio.R;

import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * kind selects the owner type: 0 is LanguageSelectorDialog, 1 is an EditText array; other kinds do
 * nothing.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Cast according to kind in onFocusChange, so its runtime type must match kind or a
     * ClassCastException follows.
     */
    public final Object owner;

    public FocusChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                LanguageSelectorDialog languageSelectorDialog = (LanguageSelectorDialog) this.owner;
                List list = LanguageSelectorDialog.SUPPORTED_LOCALES;
                // Losing focus changes nothing for the selector; only gaining it acts.
                if (!hasFocus) {
                    languageSelectorDialog.getClass();
                    break;
                } else {
                    Dialog dialog = languageSelectorDialog.getDialog();
                    if (dialog != null) {
                        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                        if (frameLayout != null) {
                            // 3 is STATE_EXPANDED, so focusing opens the sheet fully; a missing
                            // dialog or sheet frame skips this.
                            BottomSheetBehavior.from(frameLayout).setState(3);
                            break;
                        }
                    }
                }
                break;
            case 1:
                // Any field of the group still holding focus keeps the keyboard up, which also
                // makes a focus gain in one of these fields return at once.
                for (EditText editText : (EditText[]) this.owner) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                // The service is looked up from the view's context and may be null; hiding uses
                // the window token of the view that lost focus, with no flags.
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
                }
                break;
            default:
                // Kinds 2 and above were copies of Material's package-private end-icon delegates,
                // which handle their own focus.
                break;
        }
    }
}
