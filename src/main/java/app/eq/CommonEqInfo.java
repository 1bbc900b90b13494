package app.eq;

import java.util.Arrays;

/** The EQ the earbuds report: mode number (0 to 5 presets, 6 and 7 custom), bands and gains. */
public final class CommonEqInfo {
    public int code;
    public EqMode mode;
    public int type;
    public int[] freqs;
    public float[] gains;

    @Override
    public String toString() {
        return "CommonEqInfo{code=" + code + ", mode=" + mode + ", type=" + type + ", freqs="
                + Arrays.toString(freqs) + ", gains=" + Arrays.toString(gains) + "}";
    }
}
