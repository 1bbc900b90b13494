package analytics.event;

/** The code an event report ends with when it is refused (a reserved or invalid name or value). */
public final class ReturnCodes {
    public static final int code = -1;

    private ReturnCodes() {
    }
}
