/*
 * Groups four views of one dialog layout so they travel as one value; the constructor stores them
 * as given, without null checks.
 */
package optionpicker;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

/** The views of dialog_picker that OptionPickerDialogFragment finds, handed to its OK handler. */
public final class ChatImageBinding {
    public final ConstraintLayout root;
    public final TextView ok;
    public final View divider;
    public final OptionWheelLayout layout;

    /**
     * Arguments go root, OK text, divider, wheel layout; the fields are final.
     */
    public ChatImageBinding(ConstraintLayout root, TextView ok, View divider, OptionWheelLayout layout) {
        this.root = root;
        this.ok = ok;
        this.divider = divider;
        this.layout = layout;
    }
}
