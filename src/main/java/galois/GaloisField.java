package galois;

import poly.Polynomial;

import app.util.StringUtils;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 */
public final class GaloisField {

  /**
   * The arguments are the primitive polynomial, the field size and the generator base. FIELD_285
   * alone uses base 0.
   */
  public static final GaloisField FIELD_4201 = new GaloisField(0x1069, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
  public static final GaloisField FIELD_1033 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + 1
  public static final GaloisField FIELD_67 = new GaloisField(0x43, 64, 1); // x^6 + x + 1
  public static final GaloisField FIELD_19 = new GaloisField(0x13, 16, 1); // x^4 + x + 1
  public static final GaloisField FIELD_285 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
  public static final GaloisField FIELD_301 = new GaloisField(0x12D, 256, 1);
  public static final GaloisField DATA_MATRIX_FIELD = FIELD_301;
  public static final GaloisField FIELD_67_ALIAS = FIELD_67;

  public final int primitive;
  public final int size;
  public final int generatorBase;
  public final int[] expTable;
  public final int[] logTable;
  public final Polynomial zero;
  public final Polynomial one;

  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
	this.generatorBase = b;
    expTable = new int[size];
    logTable = new int[size];
	final int max = size - 1;
    int x = 1;
    // expTable[i] is 2^i in the field. When x reaches size, XOR with the primitive clears the
    // overflow bit. For GF(16) with 0x13, 0x8 doubles to 0x10, and 0x10 ^ 0x13 = 0x3.
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // multiply by {02}, the chosen root
      if (x >= size) {
        x ^= primitive;
        x &= max;
      }
    }
	// Stops at max because expTable[size-1] is 1 again, which would overwrite logTable[1] = 0.
	// logTable[0] is never set and is never used.
	for (int i = 0; i < max; i++) {
      logTable[expTable[i]] = i;
    }
	zero = new Polynomial(this, new int[]{0});
    one = new Polynomial(this, new int[]{1});
  }

	public final int inverse(int a) {
	if (a == 0) {
		throw new ArithmeticException();
	}
		// The inverse is 2^(size-1-log a). In GF(16), a = 2 has log 1 and maps to expTable[14]. a
		// = 1 maps to expTable[size-1], which is 1.
		return
		expTable
		[
		size - // int
		logTable
		[a] - // int
		1 //int
		];
	}

  public final int multiply(int a, int b) {
    // Zero has no logarithm, so it is handled before the table lookups.
    if (a == 0 || b == 0) {
      return 0;
    }
	// The sum of two logs can reach 2(size-2). Reducing it mod size-1 keeps the index inside the
	// table.
	return
		expTable
		[
		(logTable[a] + // int
		logTable[b]) % // int
		(size - 1)
		]; //int
  }

  @Override
  public final String toString() {
    return StringUtils.appendNumber(new StringBuilder("GF(0x").append(
        Integer.toHexString(primitive)).append(','), size, ')');
  }
}
