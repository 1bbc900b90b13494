package data;

import java.util.Arrays;

/** A frame of numeric values (a 3x3 matrix's nine values, row by row). */
public final class DataFrame {
    public final float[] values;

    public DataFrame(float[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "DataFrame" + Arrays.toString(values);
    }
}
