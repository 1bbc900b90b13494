/*
 * Numbers the gesture kinds 0 to 5 with NONE as 0, and keeps values() in allValues.
 */
package earbuds.control;

public enum GestureKind {
     NONE(0), CLICK(1), DOUBLE_CLICK(2), TRIPLE_HIT(3), LONG_PRESS(4), FOUR_HITS(5);
    public static final  GestureKind[] allValues = GestureKind.values();
    public final int code;

    GestureKind(int code) {
        this.code = code;
    }
}
