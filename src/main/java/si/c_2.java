package si;

/** A settings property: its name is its preference key. */
public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }
}
