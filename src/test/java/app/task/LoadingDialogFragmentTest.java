package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogFragmentTest {

    private LoadingDialogFragment show(String message, long timeoutMs) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.message = message;
        dialog.timeoutMs = timeoutMs;
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "loading");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void showsMessageAndRefreshesIt() {
        LoadingDialogFragment dialog = show("Transcribing the audio file", 0);
        assertTrue(dialog.isShowing());
        TextView text = dialog.getDialog().findViewById(R.id.textView8);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Transcribing the audio file", text.getText().toString());

        dialog.message = "Time left 00:42";
        dialog.showMessage();
        assertEquals("Time left 00:42", text.getText().toString());
        dialog.message = " ";
        dialog.showMessage();
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void closesItselfOnlyAfterTheTimeout() {
        LoadingDialogFragment dialog = show(null, 10000L);
        ShadowLooper.idleMainLooper(8000, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertFalse(dialog.isAdded());
    }
}
