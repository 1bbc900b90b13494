package d0;

/**
 * A configuration option's key: its id names it in an options bundle.
 */
public class g {
    public final String id;

    public g(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
