package fg;

/** A view model the player reports its stage to; a is its kind. */
public class x_2 {
    public final int a;

    public x_2(int kind) {
        this.a = kind;
    }
}
