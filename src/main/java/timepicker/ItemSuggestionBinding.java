/*
 * Carries the views of the time picker dialog, the wheel, the cancel and OK buttons, a background
 * and a divider line, under the ConstraintLayout root. The fields are final and set once, so the
 * OK handler reads the wheel through the same objects the fragment found.
 */
package timepicker;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/** The views of dialog_time_picker that TimePickerDialogFragment finds, handed to its OK handler. */
public final class ItemSuggestionBinding {
    public final ConstraintLayout root;
    public final TimeWheelLayout timeWheel;
    public final TextView cancel;
    public final TextView ok;
    public final View background;
    public final View line;

    /**
     * Stores each view as passed; it does no lookup or null check, so the caller must find every
     * view first.
     */
    public ItemSuggestionBinding(ConstraintLayout root, TimeWheelLayout timeWheel, TextView cancel, TextView ok,
            View background, View line) {
        this.root = root;
        this.timeWheel = timeWheel;
        this.cancel = cancel;
        this.ok = ok;
        this.background = background;
        this.line = line;
    }
}
