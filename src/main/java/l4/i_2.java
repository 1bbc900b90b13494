package l4;

/**
 * A loaded result made of its two parts.
 */
public class i_2 {
    public final d.a_2 first;
    public final o3.g second;

    public i_2(d.a_2 first, o3.g second) {
        this.first = first;
        this.second = second;
    }
}
