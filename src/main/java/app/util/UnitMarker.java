/*
 * Single shared instance whose text form is always "kotlin.Unit".
 */
package app.util;

public final class UnitMarker {
    public static final UnitMarker INSTANCE = new UnitMarker();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
