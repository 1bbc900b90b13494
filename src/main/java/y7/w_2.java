package y7;

/** The bandwidth meter's sliding window weight. */
public final class w_2 {
    public static final int a = 2000;

    private w_2() {
    }
}
