/*
 * Click listener that keeps a DialogFragment and an int mode from its constructor and calls
 * dismiss() on that fragment on each click, so the fragment must be non-null by the time of a
 * click.
 */
package app.task;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final DialogFragment target;

    public ClickHandler(DialogFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Both branches close the dialog, so every mode value behaves the same.
        switch(this.mode) {
            case 0:
                this.target.dismiss();
                break;
            default:
                this.target.dismiss();
        }
    }
}
