/*
 * Maps each noise-control setting to its fixed integer code.
 */
package earbuds.control;

public enum AncMode {
     OFF(0), ANC(1), PASS(2);

    public final int code;

    AncMode(int code) {
        this.code = code;
    }
}
