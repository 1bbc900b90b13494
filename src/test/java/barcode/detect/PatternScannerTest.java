/*
 * Draws the start guard on a chosen number of rows of a bit matrix and checks the corner points
 * PatternScanner.findPatterns returns for it.
 */
package barcode.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternScannerTest {

    /** Draws the start guard two pixels a unit wide from x = 10, then a bar at x = 44, on rows 0 to rows - 1. */
    private static BitMatrix guardRows(int rows) {
        BitMatrix matrix = new BitMatrix(100, 60);
        for (int y = 0; y < rows; y++) {
            int x = 10;
            boolean set = true;
            for (int units : PatternScanner.START_GUARD_PATTERN) {
                if (set) {
                    // Only runs reached while set is true are drawn; the runs between them stay
                    // unset as gaps.
                    matrix.setRegion(x, y, units * 2, 1);
                }
                x += units * 2;
                set = !set;
            }
            // After the loop x is 10 plus twice the pattern's total units; the tests expect 44
            // there, where this 4-pixel bar starts.
            matrix.setRegion(x, y, 4, 1);
        }
        return matrix;
    }

    @Test
    public void findsTheGuardFromItsFirstToItsLastRow() {
        // Points 0 and 1 are the guard's start and end x on row 0; points 2 and 3 are those on row
        // 29, the last drawn.
        ResultPoint[] points = PatternScanner.findPatterns(guardRows(30), 60, 100, 0, 10, 10, PatternScanner.START_GUARD_PATTERN);
        assertEquals(10f, points[0].getX(), 0f);
        assertEquals(0f, points[0].getY(), 0f);
        assertEquals(44f, points[1].getX(), 0f);
        assertEquals(10f, points[2].getX(), 0f);
        assertEquals(29f, points[2].getY(), 0f);
        assertEquals(44f, points[3].getX(), 0f);
    }

    @Test
    public void aGuardShorterThanThePatternHeightGivesNoPoints() {
        // With only six drawn rows findPatterns accepts no guard, so each returned point must be
        // null.
        ResultPoint[] points = PatternScanner.findPatterns(guardRows(6), 60, 100, 0, 10, 10, PatternScanner.START_GUARD_PATTERN);
        for (ResultPoint point : points) {
            assertNull(point);
        }
    }
}
