package provider;

/** The font provider request of the emoji font: its authority, package and query. */
public final class FontConfig {
    public final String authority;
    public final String packageName;
    public final String query;

    public FontConfig(String authority, String packageName, String query) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
    }
}
