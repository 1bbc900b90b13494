package ca;

/**
 * A corner size given in pixels (a).
 */
public final class a_2 implements d_2 {
    public final float a;

    public a_2(float a) {
        this.a = a;
    }
}
