/*
 * Rejects any range that does not fit in size with an ArrayIndexOutOfBoundsException.
 */
package vj;

/** Okio's range check. */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing flags either negative; subtracting avoids overflow.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
