package app.common;

/**
 * The automatic device popup's states, as the settings store them ("auto_popup_state"): states
 * 1 to 4, each stored as its state less one, so the stored default 1 is state 2 (popup on).
 */
public abstract class TextFormatter {

    /** The states 1 to count. */
    public static int[] values(int count) {
        int[] states = new int[count];
        for (int i = 0; i < count; i++) {
            states[i] = i + 1;
        }
        return states;
    }

    /** The stored value of a state. */
    public static int getValue(int state) {
        return state - 1;
    }
}
