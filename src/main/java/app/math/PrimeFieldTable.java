/*
 * Does arithmetic modulo the prime 929, using exponent and logarithm tables built once and shared
 * through INSTANCE. multiply and inverse work by adding logarithms. zero and one are
 * PickerCallback objects built over this table from the arrays {0} and {1}.
 */
package app.math;

import app.permission2.PickerCallback;

public final class PrimeFieldTable {
    public static final PrimeFieldTable INSTANCE = new PrimeFieldTable();
    public final int[] expTable;
    public final PickerCallback one;
    public final int[] logTable;
    public final PickerCallback zero;

    public PrimeFieldTable() {
        int[] iArr = new int[929];
        this.expTable = iArr;
        this.logTable = new int[929];
        // Powers of the generator 3 modulo 929 and their logarithms.
        int i = 1;
        for (int i2 = 0; i2 < 929; i2++) {
            this.expTable[i2] = i;
            i = (i * 3) % 929;
        }
        // Only 928 entries are filled, because 3^928 is 1 again; stopping there keeps logTable[1]
        // at 0. logTable[0] holds no real logarithm, which is why multiply and inverse test for 0
        // first.
        for (int i3 = 0; i3 < 928; i3++) {
            this.logTable[this.expTable[i3]] = i3;
        }
        this.zero = new PickerCallback(this, new int[]{0});
        this.one = new PickerCallback(this, new int[]{1});
    }

    /**
     * Inputs are expected to be below 929, so the sum stays well inside int range.
     */
    public final int add(int i, int i2) {
        return (i + i2) % 929;
    }

    /**
     * Relies on 3^928 being 1, so the inverse of 3^k is 3^(928-k). Example: inverse(3) reads
     * expTable[927], which is 310, since 3 * 310 = 930, which is 1 modulo 929.
     */
    public final int inverse(int i) {
        if (i != 0) {
            return this.expTable[928 - this.logTable[i]];
        }
        throw new ArithmeticException();
    }

    /**
     * Example: multiply(3, 3) adds the logarithms 1 + 1 and reads expTable[2], which is 9.
     */
    public final int multiply(int i, int i2) {
        if (i == 0 || i2 == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        int[] iArr2 = this.expTable;
        return iArr2[(iArr[i] + iArr[i2]) % 928];
    }
}
