package font;

/**
 * The outcome of a downloadable-font request: status 0 with the typeface loaded, or the failure
 * status with no typeface.
 */
public final class TypefaceResult {

    public final Object typeface;
    public final int status;

    public TypefaceResult(Object typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
