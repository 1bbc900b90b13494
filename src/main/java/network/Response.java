package network;

import java.io.InputStream;

/** A download's HTTP answer: its status code and its body's stream. */
public final class Response {
    public final int code;
    public final InputStream body;

    public Response(int code, InputStream body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
