package barcode;

/** A decoded code's text. */
public final class Result {
    public final String text;

    public Result(String text) {
        this.text = text;
    }
}
