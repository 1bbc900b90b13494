package pb;

/**
 * Data Matrix character sets: C40 basic (a) and shift 2 (b), Text basic (c), shift 2 (d) and
 * shift 3 (e); a(first, second, values) unpacks three C40/Text values from two bytes, b(codeword,
 * position) undoes the 255-state randomizing of Base 256.
 */
public final class a_2 {
    public static final char[] a = {'*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z'};
    public static final char[] b = {'!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.',
            '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^', '_'};
    public static final char[] c = {'*', '*', '*', ' ', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z'};
    public static final char[] d = b;
    public static final char[] e = {'`', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '{', '|', '}', '~', (char) 127};

    public static void a(int first, int second, int[] values) {
        int full = (first << 8) + second - 1;
        int value = full / 1600;
        values[0] = value;
        full -= value * 1600;
        value = full / 40;
        values[1] = value;
        values[2] = full - value * 40;
    }

    public static int b(int codeword, int position) {
        int value = codeword - (((149 * position) % 255) + 1);
        return value >= 0 ? value : value + 256;
    }
}
