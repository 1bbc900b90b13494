package http;

import okhttp3.ResponseBody;

/**
 * A finished request: raw is the HTTP response (status, headers), body the converted body of a
 * successful response, errorBody the body of an unsuccessful one.
 */
public class HttpResponse<T> {

    public final okhttp3.Response raw;
    public final T body;
    public final ResponseBody errorBody;

    public HttpResponse(retrofit2.Response<T> response) {
        this.raw = response.raw();
        this.body = response.body();
        this.errorBody = response.errorBody();
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
