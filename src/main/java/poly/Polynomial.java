/*
 * Holds a polynomial over a Galois field as an int array, highest-degree coefficient first, which
 * the constructor normalises so the first entry is nonzero unless the polynomial is the constant
 * 0. getDegree, isZero and getCoefficient rely on that form, and addOrSubtract and multiply return
 * new polynomials built through the same constructor, so their results are normalised too.
 */
package poly;

import galois.GaloisField;

/**
 * A polynomial over a Galois field, coefficients highest degree first, with leading zeros
 * dropped (the zero polynomial is the single coefficient 0). Used by the Reed-Solomon decoder.
 */
public final class Polynomial {
    public final Object field;
    public final Object coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Stops one short of the end so an all-zero array keeps its last 0: [0, 0, 3, 5] becomes
        // [3, 5] and [0, 0] becomes [0].
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            // With no leading zeros the caller's array itself is kept, so later changes to that
            // array change this polynomial.
            this.coefficients = coefficients;
        } else {
            int[] stripped = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, stripped, 0, stripped.length);
            this.coefficients = stripped;
        }
    }

    private int[] coefficients() {
        return (int[]) coefficients;
    }

    public int getDegree() {
        return coefficients().length - 1;
    }

    public boolean isZero() {
        return coefficients()[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        int[] c = coefficients();
        // Counts from the end: for [3, 5] degree 0 gives 5 and degree 1 gives 3.
        return c[c.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        int[] c = coefficients();
        if (a == 0) {
            return getCoefficient(0);
        }
        GaloisField f = (GaloisField) field;
        int result = 0;
        // Adding is XOR here and every power of 1 is 1, so [1, 0, 1] at 1 gives 1 ^ 0 ^ 1 = 0.
        if (a == 1) {
            for (int coefficient : c) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule: multiply the running value by a, then add the next lower coefficient.
        result = c[0];
        for (int i = 1; i < c.length; i++) {
            result = f.multiply(a, result) ^ c[i];
        }
        return result;
    }

    /** Sum, which over GF(2^m) is also the difference. */
    public Polynomial addOrSubtract(Polynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients();
        int[] larger = other.coefficients();
        if (smaller.length > larger.length) {
            int[] swap = smaller;
            smaller = larger;
            larger = swap;
        }
        int[] sum = new int[larger.length];
        // Aligns the shorter array with the low-degree end: [1, 2, 3] plus [5, 6] copies the 1 and
        // gives [1, 2 ^ 5, 3 ^ 6] = [1, 7, 5]; if the top terms cancel, the constructor drops the
        // resulting leading zeros.
        int offset = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, offset);
        for (int i = offset; i < larger.length; i++) {
            sum[i] = smaller[i - offset] ^ larger[i];
        }
        return new Polynomial((GaloisField) field, sum);
    }

    public Polynomial multiply(int scalar) {
        GaloisField f = (GaloisField) field;
        if (scalar == 0) {
            return f.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] c = coefficients();
        int[] product = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            product[i] = f.multiply(c[i], scalar);
        }
        return new Polynomial(f, product);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (text.length() > 0) {
                    text.append(" + ");
                }
                text.append(coefficient);
                if (degree > 0) {
                    text.append("x^").append(degree);
                }
            }
        }
        return text.length() == 0 ? "0" : text.toString();
    }
}
