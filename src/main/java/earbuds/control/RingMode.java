/*
 * Gives RINGING code 1 and NORMAL code 0, the reverse of declaration order.
 */
package earbuds.control;

public enum RingMode {
     RINGING(1), NORMAL(0);
    public static final  RingMode[] allValues = RingMode.values();

    public final int code;

    RingMode(int code) {
        this.code = code;
    }
}
