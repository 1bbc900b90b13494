package ac;

/**
 * A loader's two parts (c, d).
 */
public class b_2 {
    public Object c;
    public Object d;
}
