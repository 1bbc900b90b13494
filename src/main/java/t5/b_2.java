package t5;

/**
 * A payload encoding, by name.
 */
public class b_2 {
    public final String a;

    public b_2(String a) {
        this.a = a;
    }
}
