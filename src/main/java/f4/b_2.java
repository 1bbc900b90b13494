package f4;

/**
 * One animation frame's information: start and end frames (a, b), start and end values (c, d),
 * linear (e), interpolated (f) and overall (g) progress.
 */
public class b_2 {
    public float a;
    public float b;
    public Object c;
    public Object d;
    public float e;
    public float f;
    public float g;
}
