/*
 * One click listener shared by several LanguageSelectorDialog controls, with the action chosen by
 * kind: 0 closes the dialog, 1 hands the chosen language to the owner's callback and closes, 2
 * clears the search field, and any other kind expands the bottom sheet. Each branch reads the
 * owner's public fields (callback, selectedLanguage, binding) at click time, so it sees their
 * current values rather than those at construction.
 */
package app.task;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calralix.audio.R;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final LanguageSelectorDialog owner;

    /**
     * Every branch dereferences owner, so it must not be null.
     */
    public DialogClickListener(LanguageSelectorDialog languageSelectorDialog, int kind) {
        this.kind = kind;
        this.owner = languageSelectorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                List list = LanguageSelectorDialog.SUPPORTED_LOCALES;
                this.owner.dismiss();
                break;
            case 1:
                LanguageSelectorDialog languageSelectorDialog = this.owner;
                OnItemCallback onItemCallback = languageSelectorDialog.callback;
                // The choice is forwarded only when both a callback and a selection exist, and
                // the dialog is dismissed either way.
                if (onItemCallback != null && languageSelectorDialog.selectedLanguage != null) {
                    onItemCallback.onItemCallback(languageSelectorDialog.selectedLanguage);
                }
                languageSelectorDialog.dismiss();
                break;
            case 2:
                // Only the search field's text is cleared; the dialog stays open.
                this.owner.binding.etSearch.setText("");
                break;
            default:
                List locales = LanguageSelectorDialog.SUPPORTED_LOCALES;
                // getDialog returns null when the fragment has no dialog, so each lookup is
                // guarded and a missing dialog or sheet frame makes the click do nothing.
                Dialog dialog = this.owner.getDialog();
                if (dialog != null) {
                    FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                    if (frameLayout != null) {
                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, the same state the show
                        // listener sets, so this re-expands the sheet.
                        BottomSheetBehavior.from(frameLayout).setState(3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
