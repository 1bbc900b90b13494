package helpers;

import android.os.Build;
import android.os.Process;

import java.util.Arrays;
import java.util.Objects;

/**
 * Values fixed for the running process (its id and the platform level) and the small comparisons
 * the media and channel code makes with them.
 */
public final class ProcessConstants {
    public static final int ID = Process.myPid();
    public static final int level = Build.VERSION.SDK_INT;

    private ProcessConstants() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Index of the first element of the sorted array above value, or of the first equal to it when
     * inclusive; array.length when none is. E.g. {0, 2, 5, 8} and 2 give 2, or 1 when inclusive.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            return index;
        }
        while (index < array.length && array[index] == value) {
            index++;
        }
        return index;
    }
}
