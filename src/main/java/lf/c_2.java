package lf;

/**
 * Upload statistics: successes (a), failures (b), last elapsed ms (c), last success time (d) and
 * the current attempt's start time (e).
 */
public class c_2 {
    public int a;
    public int b;
    public int c;
    public long d;
    public long e;
}
