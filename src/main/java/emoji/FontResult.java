package fonts;

/** A downloadable font fetch's result: its status (0 OK) and the font file's path. */
public final class FontResult {
    public final int statusCode;
    public final String path;

    public FontResult(int statusCode, String path) {
        this.statusCode = statusCode;
        this.path = path;
    }
}
