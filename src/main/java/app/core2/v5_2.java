package app.core2;

/**
 * A work operation's state, posted to the operation's LiveData (f3.w_2.I0 is "in progress",
 * f3.v_2 success, f3.t_2 failure).
 */
public class v5_2 {
    public final String name;

    public v5_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
