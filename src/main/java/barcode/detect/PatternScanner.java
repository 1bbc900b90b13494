/*
 * Finds a run-length bar pattern in a ZXing BitMatrix and returns the four corner points of the
 * rows it spans. findPatterns scans downward and passes each row to findPattern. findPattern
 * slides a window of alternating set and unset runs along the row and asks patternVariance whether
 * the run widths fit the pattern's proportions. findPatterns allocates one counters array and
 * passes it to every findPattern call, which clears it first.
 */
package barcode.detect;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

public abstract class PatternScanner {

    public static final int[] ROTATION_DEGREES = {0, 180, 270, 90};

    /**
     * Run widths in units, alternating set and unset runs and starting with a set run, in the form
     * findPattern expects as its contour. START_GUARD_PATTERN sums to 17 units and MIDDLE_PATTERN
     * to 18.
     */
    public static final int[] MIDDLE_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    public static final int[] START_GUARD_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};

    public static final int[] ROW_OFFSETS_A = {0, 4, 1, 5};
    public static final int[] ROW_OFFSETS_B = {6, 2, 7, 3};

    public static ResultPoint[] findPatterns(BitMatrix matrix,
                                           int height,
                                           int width,
                                           int seedRow,
                                           int minX,
                                           int patternHeight,
                                           int[] pattern) {
        int row = seedRow;
        ResultPoint[] result = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        boolean foundFirstRow = false;
        // The first scan steps five rows at a time to find any matching row quickly; the upward
        // walk below then finds the true top row.
        for (; row < height; row += 5) {
            int[] loc = findPattern(matrix, minX, row, width, pattern, counters);
            if (loc != null) {
                // Move up while the row above still matches
                while (row > 0) {
                    int[] previousRowLoc = findPattern(matrix, minX, row - 1, width, pattern, counters);
                    if (previousRowLoc == null) break;
                    loc = previousRowLoc;
                    row--;
                }
                // Points 0 and 1 hold the left and right x of the pattern on its top row. If no
                // row matches, all four points stay null.
                result[0] = new ResultPoint(loc[0], row);
                result[1] = new ResultPoint(loc[1], row);
                foundFirstRow = true;
                break;
            }
        }
        int stopRow = row + 1;
        if (foundFirstRow) {
            int[] lastLoc = new int[2];
            lastLoc[0] = (int) result[0].getX();
            lastLoc[1] = (int) result[1].getX();
            int skippedRowCount = 0;
            while (stopRow < height) {
                int[] loc = findPattern(matrix, lastLoc[0], stopRow, width, pattern, counters);
                // A row counts as a continuation only if both edges are within 5 pixels of the
                // last accepted row, which allows slow drift but rejects a jump to an unrelated
                // match.
                if (loc != null && Math.abs(lastLoc[0] - loc[0]) < 5 && Math.abs(lastLoc[1] - loc[1]) < 5) {
                    lastLoc = loc;
                    skippedRowCount = 0;
                } else {
                    // Gaps of up to 26 missed rows are bridged; the 27th consecutive miss ends the
                    // walk without advancing stopRow.
                    if (skippedRowCount > 25) {
                        break;
                    }
                    skippedRowCount++;
                }
                stopRow++;
            }
            // In both exits this lands on the last accepted row. Example: misses at rows 50 to 76
            // break with stopRow 76 and skippedRowCount 26, and 76 - 27 = 49. If the matrix ends
            // instead, height minus the misses minus one is again the last match.
            stopRow -= skippedRowCount + 1;
            result[2] = new ResultPoint(lastLoc[0], stopRow);
            result[3] = new ResultPoint(lastLoc[1], stopRow);
        }
        // The span from the top row to the last accepted row must reach patternHeight, or all four
        // points are cleared so the caller sees no result.
        if (stopRow - row < patternHeight) {
            Arrays.fill(result, null);
        }
        return result;
    }

    public static int[] findPattern(BitMatrix matrix, int x, int y, int width, int[] contour, int[] xcounters) {
        // The counters are shared across calls, so they are zeroed here before the window is
        // rebuilt.
        Arrays.fill(xcounters, 0, xcounters.length, 0);
        int i = 0;
        // Step left over at most three set pixels before the start column
        while (matrix.get(x, y) && x > 0) {
            if (i++ >= 3) {
                break;
            }
            x--;
        }
        // off is the x where the current window of runs begins; it moves right each time the
        // window slides.
        int off = x;
        int length = contour.length;
        boolean isWhite = false;
        int counterPosition = 0;
        int x2 = x;
        while (x2 < width) {
            boolean z = matrix.get(x2, y);
            // A pixel that continues the current run lengthens that run. A colour change either
            // opens the next counter or, once every counter is filled, tests the window.
            if (z != isWhite) {
                xcounters[counterPosition] = xcounters[counterPosition] + 1;
            } else {
                if (counterPosition == length - 1) {
                    float var = patternVariance(xcounters, contour);
                    // 0.42 is the largest accepted average deviation, measured as a fraction of
                    // the window width, as computed by patternVariance.
                    if (var < 0.42f) {
                        return new int[]{off, x2};
                    }
                    // The window slides by two runs, one set and one unset, so the next candidate
                    // still starts on a set run. Example: counters starting 3 and 1 with off 10
                    // move off to 14.
                    off += xcounters[0] + xcounters[1];
                    System.arraycopy(xcounters, 2, xcounters, 0, counterPosition - 1);
                    int previous = counterPosition - 1;
                    xcounters[previous] = 0;
                    xcounters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // The pixel that ended the previous run is the first pixel of the new one, so the
                // count starts at 1, not 0.
                xcounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            x2++;
        }
        // A window whose last run reaches the right edge is tested once more; the end x it reports
        // is the last column.
        if (counterPosition == length - 1) {
            float var = patternVariance(xcounters, contour);
            if (var < 0.42f) {
                return new int[]{off, x2 - 1};
            }
        }
        return null;
    }

    public static float patternVariance(int[] counters, int[] pattern) {
        int total = 0;
        int patternLength = 0;
        int numCounters = counters.length;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than pattern units would make a unit narrower than one pixel, so the window
        // is rejected outright.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitBarWidth = totalWidth / patternLength;
        // Any single run off by more than 0.8 of a unit rejects the window, even if the total
        // deviation is small.
        float maxIndividualVariance = 0.8f * unitBarWidth;
        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float individualVariance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (individualVariance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += individualVariance;
        }
        // Example with START_GUARD_PATTERN: counters 16,2,2,2,2,2,3,5 total 34 pixels, so a unit
        // is 2. The deviations sum to 2, neither of the two nonzero ones exceeds 1.6, and 2/34 ≈
        // 0.059 is accepted.
        return totalVariance / totalWidth;
    }
}
