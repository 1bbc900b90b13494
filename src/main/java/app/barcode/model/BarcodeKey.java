/*
 * Groups two RSS DataCharacter parts with their FinderPattern so the three can be compared, hashed
 * and printed as one value.
 */
package app.barcode.model;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

import java.util.Objects;

/**
 * Value key made of two DataCharacter parts and one FinderPattern. Equality and hash use all three fields, and
 * any of them may be null.
 */
public final class BarcodeKey {

    public final DataCharacter first;

    public final DataCharacter second;

    public final FinderPattern value;

    public BarcodeKey(DataCharacter first, DataCharacter second, FinderPattern value) {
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
        // XOR of the three hashes, with null counting as 0. Swapping first and second gives the
        // same hash, but equals still tells the two keys apart.
        return Objects.hashCode(first) ^ Objects.hashCode(second) ^
                Objects.hashCode(value);
    }

    @Override
    public final String toString() {
        // Prints as "[ first , second : v ]", where v is the finder pattern's getValue() or
        // "null".
        return new StringBuilder().append("[ ").append(first)
                .append(" , ").append(second)
                .append(" : ").append(this.value == null ? "null" : this.value.getValue())
                .append(" ]").toString();
    }
}
