package ca;

/**
 * A pixel corner size (a) that is kept within what the shape's bounds allow.
 */
public final class c_2 implements d_2 {
    public final float a;

    public c_2(float a) {
        this.a = a;
    }
}
