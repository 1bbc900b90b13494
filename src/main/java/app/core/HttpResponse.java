/*
 * Wraps one opened HttpURLConnection so that callers can pass the answer around as a single value.
 */
package app.core;

import java.net.HttpURLConnection;

/** An opened HTTP connection's answer. */
public final class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
