/*
 * Checks CommonDialog, a dialog fragment shown over a bare FragmentActivity: its title, message,
 * optional icon and Cancel button appear as its fields set them, OK and Cancel each report to a
 * DialogCallback and close the dialog, and with no callback the dialog still closes. Each test
 * records callback calls in a list, so the expected list names exactly the buttons that test
 * pressed.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calralix.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Running with the plain Application class keeps the app's own application class out of these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialogTest {
    private FragmentActivity activity;
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogCallback callback = new DialogCallback() {
        @Override
        public void onConfirm() {
            calls.add("confirm");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Showing a DialogFragment only commits a transaction; idling the main looper runs it, so
     * getDialog returns the created dialog instead of null.
     */
    private Dialog show(CommonDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "tip");
        ShadowLooper.idleMainLooper();
        return dialog.getDialog();
    }

    @Test
    public void confirmShowsTextsThenClosesAndTellsTheListener() {
        CommonDialog dialog = new CommonDialog();
        dialog.title = "Tip";
        dialog.message = "Delete all records?";
        dialog.confirmListener = callback;
        Dialog shown = show(dialog);

        assertEquals("Tip", ((TextView) shown.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("Delete all records?", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_cancel).getVisibility());
        // With no iconRes set, the icon stays hidden and the title text is the header.
        assertEquals(View.GONE, shown.findViewById(R.id.iv_msg_icon).getVisibility());
        // It reads down: its title, its question, then Cancel and OK side by side.
        int[] title = new int[2], question = new int[2], cancel = new int[2], ok = new int[2];
        // getLocationInWindow fills x at index 0 and y at index 1: the y values order title above
        // question above OK, equal y puts Cancel and OK on one row, and the smaller x puts Cancel
        // left of OK.
        shown.findViewById(R.id.tv_msg_title).getLocationInWindow(title);
        shown.findViewById(R.id.tv_msg).getLocationInWindow(question);
        shown.findViewById(R.id.tv_cancel).getLocationInWindow(cancel);
        shown.findViewById(R.id.tv_ok).getLocationInWindow(ok);
        assertTrue(title[1] < question[1] && question[1] < ok[1] && ok[1] == cancel[1] && cancel[0] < ok[0]);

        shown.findViewById(R.id.tv_ok).performClick();
        // The dismissal runs through the main looper, so it is idled before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("confirm"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelButtonCancelsAndIconReplacesTitleWhenSet() {
        CommonDialog dialog = new CommonDialog();
        // Setting iconRes swaps the header: the icon becomes visible and the title text is hidden,
        // even though no title was set.
        dialog.iconRes = R.drawable.icon_info;
        dialog.confirmListener = callback;
        Dialog shown = show(dialog);

        assertEquals(View.VISIBLE, shown.findViewById(R.id.iv_msg_icon).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_msg_title).getVisibility());
        shown.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cancel"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void hiddenCancelAndNoListenerStillClose() {
        CommonDialog dialog = new CommonDialog();
        // With Cancel hidden, OK is the only button; no confirmListener is set, so the click must
        // close the dialog without any callback, leaving the list empty.
        dialog.showCancel = false;
        Dialog shown = show(dialog);

        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel).getVisibility());
        shown.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
        assertFalse(dialog.isAdded());
    }
}
