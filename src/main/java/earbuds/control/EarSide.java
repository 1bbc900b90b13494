/*
 * Maps ALL, LEFT and RIGHT to codes 0, 1 and 2.
 */
package earbuds.control;

public enum EarSide {
     ALL(0), LEFT(1), RIGHT(2);

    public static final  EarSide[] allValues = EarSide.values();
    public final int code;

    EarSide(int code) {
        this.code = code;
    }
}
