package d0;

/**
 * A camera as a surface request names it: its information (q) and its state source (a).
 */
public class b0_2 {
    public z_2 info;
    public d0.c0_2 state = new d0.c0_2();

    public z_2 q() {
        return info;
    }

    public d0.c0_2 a() {
        return state;
    }
}
