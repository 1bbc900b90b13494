package emoji;

/**
 * A downloadable font fetch's result: its status (0 OK) and the font file's path. The code names
 * it fonts.FontResult; a top-level fonts package would hide the fonts/ folder that Robolectric's
 * native graphics load from the class path, so it lives beside EmojiFontData.
 */
public final class FontResult {
    public final int statusCode;
    public final String path;

    public FontResult(int statusCode, String path) {
        this.statusCode = statusCode;
        this.path = path;
    }
}
