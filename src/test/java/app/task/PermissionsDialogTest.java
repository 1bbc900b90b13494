/*
 * Shows PermissionsDialog over a bare FragmentActivity with a title and message, checks that the
 * texts land in their views and that the window is pinned to the top, centred and full width, then
 * dismisses it and checks that both fields are reset to empty strings.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calralix.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionsDialogTest {

    @Test
    public void explainsThePermissionAtTheTopAndForgetsTheTextWhenClosed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionsDialog dialog = new PermissionsDialog();
        dialog.title = "Camera permission";
        dialog.message = "Needed to take your profile photo";
        dialog.show(activity.getSupportFragmentManager(), "permission");
        // Idling runs the fragment transaction, so getDialog below returns the created dialog.
        ShadowLooper.idleMainLooper();

        Dialog shown = dialog.getDialog();
        assertEquals("Camera permission", ((TextView) shown.findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("Needed to take your profile photo", ((TextView) shown.findViewById(R.id.tv_msg)).getText().toString());
        WindowManager.LayoutParams attributes = shown.getWindow().getAttributes();
        // Gravity flags combine by bitwise OR, so the window must be both at the top edge and
        // centred horizontally, with a width of MATCH_PARENT.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, attributes.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attributes.width);

        dialog.dismiss();
        // Dismissal completes only once the main looper runs; after that, title and message must
        // both be cleared.
        ShadowLooper.idleMainLooper();
        assertEquals("", dialog.title);
        assertEquals("", dialog.message);
    }
}
