package c6;

/**
 * One metadata pair of an event: name (a) and value (b).
 */
public class g {
    public final String a;
    public final String b;

    public g(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && a.equals(((g) other).a) && String.valueOf(b).equals(String.valueOf(((g) other).b));
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + String.valueOf(b).hashCode();
    }
}
