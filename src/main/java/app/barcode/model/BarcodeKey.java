package app.barcode.model;

import java.util.Objects;

/**
 * Value key made of two ub.b_2 parts and one ub.c_2. Equality and hash use all three fields, and
 * any of them may be null.
 */
public final class BarcodeKey {

    public final ub.b_2 first;

    public final ub.b_2 second;

    public final ub.c_2 value;

    public BarcodeKey(ub.b_2 first, ub.b_2 second, ub.c_2 value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BarcodeKey)) {
            return false;
        }

        BarcodeKey other = (BarcodeKey) object;
        return Objects.equals(first, other.first)
            && Objects.equals(second, other.second)
            && Objects.equals(value, other.value);
    }

    @Override
    public final int hashCode() {
        // XOR is symmetric, so swapping first and second gives the same hash. Equals still tells
        // such keys apart.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^
                Objects.hashCode(value);
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("[ ").append(first)
                .append(" , ").append(second)
                .append(" : ").append(this.value == null ? "null" : this.value.a)
                .append(" ]").toString();
    }
}
