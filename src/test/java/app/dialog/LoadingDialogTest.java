/*
 * Shows LoadingDialog in a freshly set-up activity and checks that its text view is visible and an
 * animation is set on its loading image. It then checks that clearing textVisible before showing
 * hides the text with GONE.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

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
public class LoadingDialogTest {

    /**
     * Each call builds its own activity. show only commits a fragment transaction, so the main
     * looper is drained before getDialog returns the created dialog.
     */
    private Dialog show(LoadingDialog dialog) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog.show(activity.getSupportFragmentManager(), "loading");
        ShadowLooper.idleMainLooper();
        return dialog.getDialog();
    }

    @Test
    public void spinsWithItsTextUnlessTheTextIsTurnedOff() {
        Dialog withText = show(new LoadingDialog());
        assertEquals(View.VISIBLE, withText.findViewById(R.id.textView8).getVisibility());
        assertFalse(withText.findViewById(R.id.iv_loading).getAnimation() == null);

        LoadingDialog silent = new LoadingDialog();
        silent.textVisible = false;
        assertEquals(View.GONE, show(silent).findViewById(R.id.textView8).getVisibility());
    }
}
