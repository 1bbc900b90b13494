package h8;

/**
 * The wall clock (ms).
 */
public class e_2 implements lg.e_2 {
    @Override
    public long f() {
        return System.currentTimeMillis();
    }
}
