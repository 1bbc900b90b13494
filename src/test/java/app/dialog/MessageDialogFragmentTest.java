/*
 * Shows MessageDialogFragment with a recording DialogCallback and checks its views and clicks. The
 * given positive label and message appear, and OK reports confirm and removes the fragment.
 * Turning off one button hides it with GONE while a divider line turns INVISIBLE.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calralix.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDialogFragmentTest {
    /**
     * Filled by the listener that show attaches. JUnit builds a new instance for each test method,
     * so every test starts with this list empty.
     */
    private final List<String> calls = new ArrayList<>();

    private Dialog show(MessageDialogFragment dialog) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before show so that each click in the test lands in calls.
        dialog.listener = new DialogCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "message");
        ShadowLooper.idleMainLooper();
        return dialog.getDialog();
    }

    @Test
    public void okConfirmsWithGivenLabelsAndClosesTheDialog() {
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.title = "Unbind";
        dialog.message = "Remove these earbuds?";
        dialog.positiveText = "Remove";
        Dialog shown = show(dialog);

        assertEquals("Remove", ((TextView) shown.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals("Remove these earbuds?", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        // With both buttons on, view_width_line stays VISIBLE, unlike the single-button case
        // below.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.view_width_line).getVisibility());
        shown.findViewById(R.id.tv_ok).performClick();
        // Idling after the click lets the dismissal run before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void singleButtonHidesTheOtherAndTheDividerBetween() {
        MessageDialogFragment okOnly = new MessageDialogFragment();
        okOnly.showNegativeButton = false;
        Dialog shown = show(okOnly);
        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel).getVisibility());
        // INVISIBLE rather than GONE, so the line still keeps its space in the layout.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.view_width_line).getVisibility());

        MessageDialogFragment cancelOnly = new MessageDialogFragment();
        cancelOnly.showPositiveButton = false;
        shown = show(cancelOnly);
        assertEquals(View.GONE, shown.findViewById(R.id.tv_ok).getVisibility());
        // With only Cancel shown, it is view_height_line that turns INVISIBLE instead.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.view_height_line).getVisibility());
        shown.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Only cancel is recorded, so showing either dialog added nothing to calls.
        assertEquals(List.of("cancel"), calls);
    }
}
