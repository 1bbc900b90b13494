/*
 * Checks corner-size rules against one 30 by 100 bounds rectangle: absolute sizes ignore the
 * bounds, relative sizes stop at half the shorter side, the adjuster scales sizes except
 * pass-through ones, and a rounded corner path runs from the left edge to the top.
 */
package shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CornerSizeTest {

    private final RectF bounds = new RectF(0, 0, 30, 100);

    @Test
    public void absoluteSizeIgnoresBoundsAndRelativeSizeIsCappedAtHalfTheShorterSide() {
        assertEquals(12f, new AbsoluteCornerSize(12f).getCornerSize(bounds), 0f);
        // 20 is cut to 15, half of the 30-wide side, while 10 below stays under that cap.
        assertEquals(15f, new RelativeCornerSize(20f).getCornerSize(bounds), 0f);
        assertEquals(10f, new RelativeCornerSize(10f).getCornerSize(bounds), 0f);
    }

    @Test
    public void adjusterScalesSizesButLeavesPassThroughSizesAlone() {
        CornerSizeAdjuster adjuster = new CornerSizeAdjuster(2f);
        PassThroughCornerSize passThrough = new PassThroughCornerSize(new AbsoluteCornerSize(5f));
        assertSame(passThrough, adjuster.adjust(passThrough));
        // A factor of 2 turns 8 into 16.
        assertEquals(16f, adjuster.adjust(new AbsoluteCornerSize(8f)).getCornerSize(bounds), 0f);
    }

    @Test
    public void roundedCornerRunsFromTheLeftEdgeToTheTopEdge() {
        ShapePath path = new ShapePath();
        new RoundedCornerTreatment().getCornerPath(path, 2f, 3f);
        // With arguments 2 and 3 the arc goes from (0, 6) to (6, 0), starting at 180 degrees.
        assertEquals(0f, path.startX, 0f);
        assertEquals(6f, path.startY, 0f);
        // The end point is checked with a small tolerance rather than exactly.
        assertEquals(6f, path.endX, 1e-4f);
        assertEquals(0f, path.endY, 1e-4f);
        assertEquals(180f, path.startAngle, 0f);
    }
}
