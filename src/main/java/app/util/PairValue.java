/*
 * Immutable pair of two values, either of which may be null, with value equality over both parts
 * and text like "(1, 2)".
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PairValue implements Serializable {
    public final Object first;
    public final Object second;

    public PairValue(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PairValue)) {
            return false;
        }
        PairValue pairValue = (PairValue) other;
        return Intrinsics.areEqual(this.first, pairValue.first) && Intrinsics.areEqual(this.second, pairValue.second);
    }

    /**
     * The hash is 31 times the first part's hash plus the second part's, with null counting as 0.
     * PairValue(1, 2) gives 1*31+2 = 33, in line with equals comparing both parts.
     */
    @Override
    public final int hashCode() {
        Object obj = this.first;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
