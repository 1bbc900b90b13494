/*
 * Drives the log-sharing path across three screens: a line is logged, the AI settings screen is
 * started through FeatureAi, a long press on its title opens the log file screen, and a tap on
 * that list's first row must start a share chooser that wraps a plain-text send of that row's
 * file. Each screen is built by Robolectric from the intent its predecessor started, so the steps
 * only work in this order.
 */
package app.task;

import static testing.TestEnvironment.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.FeatureAi;
import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util3.FileLogger;

/** The shared row-click dispatcher, through the screens whose rows it serves. */
@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /** A log file tapped on the log screen (kind 14) is offered to other apps through the share chooser. */
    @Test
    public void logFileTappedIsSharedThroughTheChooser() throws Exception {
        // Logs a line before any screen opens, so the log screen's list has a file at position 0
        // to tap.
        FileLogger.logInfo("ClickDispatcherTest", "a line to share");
        FeatureAi.getInstance().init(RuntimeEnvironment.getApplication());
        FeatureAi.getInstance().startAiSetting();
        // startAiSetting only starts an intent; the shadow application hands it back so
        // Robolectric can build SettingsActivity from it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_title).performLongClick();
        LogFileActivity activity = Robolectric.buildActivity(LogFileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Robolectric runs no layout pass by itself; measuring and laying out the list creates the
        // row views, without which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The file is taken from the adapter before the click so its name can later be matched
        // against the shared URI.
        File file = (File) activity.fileAdapter.getCurrentList().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The chooser may not be queued right after the click, so the test idles until one is
        // rather than reading it at once.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send request in EXTRA_INTENT, and the file travels as a
        // URI in EXTRA_STREAM whose last path segment must equal the file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(file.getName(), shared.getLastPathSegment());
    }
}
