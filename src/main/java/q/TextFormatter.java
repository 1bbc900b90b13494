package q;

/**
 * Small helpers the decoders and model callbacks call under this name: the position of a
 * one-based mode constant, and a log line of labelled numbers.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The zero-based position of a one-based mode constant; 0 stands for no mode. */
    public static int ordinal(int mode) {
        if (mode == 0) {
            throw new NullPointerException("mode");
        }
        return mode - 1;
    }

    /** "label1" + first + "label2" + second + "label3", ready for a last value to be appended. */
    public static StringBuilder buildLabeled(int first, String label1, String label2, int second, String label3) {
        return new StringBuilder(label1).append(first).append(label2).append(second).append(label3);
    }

    /** The values 0 to count - 1 in order (the data mask numbers of a QR code for 8). */
    public static int[] enumValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i;
        }
        return values;
    }
}
