package q;

/**
 * The camera's internal states: l gives a state's number (1 initialized, 5 closing, 6 reopening,
 * 7 opening).
 */
public final class w_2 {
    public static int l(int state) {
        return state;
    }
}
