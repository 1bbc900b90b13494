/*
 * Opens the first AI home mode through FeatureAi, lays out its language grid at a fixed size and
 * reads each row's decoration widths: the header at position 1 has no inset, the left cell at 2 a
 * 22 dp inset on its left only, the middle cell at 3 none, and the right cell at 4 the same inset
 * on its right only. The after hook closes the screen and resets sampleCount.
 */
package app.ui.decor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.initFeatureAi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.ui.AIHomeModeOneActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config2.AppStateHolder;

/** The first AI home mode's language grid: its outer columns are inset from the card's edges. */
@RunWith(RobolectricTestRunner.class)
public class AIHomeDecorationTest {
    /**
     * Kept as a field so close can tear the screen down even when the test fails partway.
     */
    private ActivityController<AIHomeModeOneActivity> opened;

    @After
    public void close() {
        if (opened != null) {
            // The activity is finished and then taken through pause, stop and destroy, so it does
            // not stay open into later tests.
            opened.get().finish();
            opened.pause().stop().destroy();
        }
        // Runs after every test, whether or not a screen was opened.
        AppStateHolder.state.sampleCount = 0;
    }

    @Test
    public void outerColumnsOfTheGridAreInsetAndTheHeadersAreNot() {
        initFeatureAi().setUiMode(1).startAIHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened = Robolectric.buildActivity(AIHomeModeOneActivity.class, intent).setup();
        // Idles two seconds of looper time so that delayed posts run before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView grid = opened.get().findViewById(R.id.rv_content);
        // Exact specs of 1080 by 6000 px give the grid a fixed width for its columns and room for
        // positions 1 to 4 to get view holders.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        // The expected inset comes from the decoration's own dpToPx with 22, so it follows
        // whatever density the test runs at.
        int inset = AIHomeDecoration.dpToPx(opened.get(), 22);
        // At least five items are needed so that positions 1 to 4 all exist.
        assertTrue(grid.getAdapter().getItemCount() >= 5);

        View header = grid.findViewHolderForAdapterPosition(1).itemView;
        View left = grid.findViewHolderForAdapterPosition(2).itemView;
        View middle = grid.findViewHolderForAdapterPosition(3).itemView;
        View right = grid.findViewHolderForAdapterPosition(4).itemView;
        // Left and right widths are summed, so a nonzero inset on either side of the header fails
        // the check.
        assertEquals(0, layout.getLeftDecorationWidth(header) + layout.getRightDecorationWidth(header));
        assertEquals(inset, layout.getLeftDecorationWidth(left));
        assertEquals(0, layout.getRightDecorationWidth(left));
        assertEquals(0, layout.getLeftDecorationWidth(middle) + layout.getRightDecorationWidth(middle));
        assertEquals(0, layout.getLeftDecorationWidth(right));
        assertEquals(inset, layout.getRightDecorationWidth(right));
    }
}
