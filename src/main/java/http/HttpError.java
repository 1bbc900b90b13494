package http;

/**
 * A request answered with an unsuccessful HTTP status, keeping the whole response.
 */
public class HttpError extends RuntimeException {

    public final int code;
    public final transient HttpResponse<?> response;

    public HttpError(HttpResponse<?> response) {
        super("HTTP " + response.raw.code() + " " + response.raw.message());
        this.code = response.raw.code();
        this.response = response;
    }
}
